/*
 * A runnable that asks the map screen's presenter to load stores for that screen.
 */
package runnables

import app.geo.MapAdapter
import mapscreen.MapView

/** Runs once the map's first camera has settled (kind 21): the screen loads its stores. */
class DelayedMapAction(private val kind: Int, private val mapView: MapView, private val map: MapAdapter) : Runnable {
    override fun run() {
        // Calls the same action for every kind the runnable was built with.
        mapView.mapScreen.presenter.loadStores(mapView.mapScreen)
    }
}
