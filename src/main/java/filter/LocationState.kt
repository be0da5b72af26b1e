package filter

/** Where the Discover location comes from. */
enum class LocationState { CURRENT, CHOSEN, NONE }
