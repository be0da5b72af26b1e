/*
 * Frame that holds the map. mapAdapter stays null until it is assigned, and
 * MapPresenter.loadStores does nothing while it is null. onMapReady passes the map to a
 * CallbackDispatcher built for this view.
 */
package mapscreen

import android.content.Context
import android.widget.FrameLayout
import app.dispatch.CallbackDispatcher
import app.geo.MapAdapter

/** The map area of the map screen; [onMapReady] takes the map once it can be drawn on. */
class MapView(context: Context, val mapScreen: MapScreen) : FrameLayout(context) {
    var mapAdapter: MapAdapter? = null
    var ready = false

    fun onMapReady(map: MapAdapter) {
        CallbackDispatcher(this, 3).invoke(map)
    }
}
