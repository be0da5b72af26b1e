/*
 * Adapts a camera-update consumer into a (LatLngInfo) -> Unit function. Each invoke wraps the
 * location as a CameraUpdate's latLng and passes it to the consumer, so it can serve as
 * CameraController.requestUpdate's callback.
 */
package mapscreen

import com.app.tgtg.model.remote.item.LatLngInfo
import consumers.CameraUpdateConsumer
import mapcamera.CameraUpdate

/** A fresh device location (kind 3): the map camera moves to it. */
class LocationUpdateCallback(private val kind: Int, private val presenter: MapPresenter, private val consumer: CameraUpdateConsumer) : (LatLngInfo) -> Unit {
    override fun invoke(location: LatLngInfo) {
        consumer.accept(CameraUpdate(latLng = location))
    }
}
