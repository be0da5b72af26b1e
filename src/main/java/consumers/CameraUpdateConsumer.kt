/*
 * Applies each camera update to the screen's map adapter, and does nothing while the adapter is
 * null.
 */
package consumers

import mapcamera.CameraUpdate
import mapscreen.MapScreen
import java.util.function.Consumer

/** Moves the screen's map camera (kind 2). */
class CameraUpdateConsumer(private val screen: MapScreen, private val kind: Int) : Consumer<CameraUpdate> {
    override fun accept(update: CameraUpdate) {
        screen.mapView.mapAdapter?.camera = update
    }
}
