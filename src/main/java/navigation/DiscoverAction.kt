package navigation

/** What the start screen does when a navigation opens it. */
enum class DiscoverAction { SHOW_SPLASH, FORCE_SHOW_DISCOVER }
