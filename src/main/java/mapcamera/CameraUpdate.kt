package mapcamera

import app.geo.LatLng

/** Where the map camera goes: a point, or bounds with top and bottom padding. */
data class CameraUpdate(
    val latLng: LatLng? = null,
    val bounds: Pair<LatLng, LatLng>? = null,
    val paddingTop: Int = 0,
    val paddingBottom: Int = 0,
)
