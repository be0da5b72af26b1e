package app.geo

import android.content.Context
import mapcamera.CameraUpdate
import maprendering.MapRenderer

/** The map of the map screen (a plain one: it keeps its camera and draws nothing). */
class MapAdapter : MapRenderer {
    var camera: CameraUpdate? = null

    override fun attach(context: Context) = Unit

    override fun render() = Unit
}
