package common

/** Whether a screen shows its content or an edit mode that back leaves first. */
enum class DisplayType { CONTENT, EDITION }
