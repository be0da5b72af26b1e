package mapcamera

import com.app.tgtg.model.remote.item.LatLngInfo

/** Where the map camera goes: a point, or bounds with top and bottom padding. */
data class CameraUpdate(
    val latLng: LatLngInfo? = null,
    val bounds: Pair<LatLngInfo, LatLngInfo>? = null,
    val paddingTop: Int = 0,
    val paddingBottom: Int = 0,
)
