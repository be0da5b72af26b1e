package navigation

/** The app's main places: the tabs of MainActivity and the map and list views. */
enum class Destination { DISCOVER, FAVORITES, MANUFACTURER, MAP, LIST, PROFILE }
