/*
 * Builds the tab's view and map view in declaration order, so the init block can already place
 * mapView inside the inflated container; hasMarkedLocation starts false.
 */
package mapscreen

import android.content.Context

/** The map tab's parts: presenter, views, and whether a marked location is shown already. */
class MapScreen(context: Context, val presenter: MapPresenter) {
    val view = MapScreenView(context)
    val mapView = MapView(context, this)
    var hasMarkedLocation = false

    init {
        view.binding.mapContainer.addView(mapView)
    }
}
