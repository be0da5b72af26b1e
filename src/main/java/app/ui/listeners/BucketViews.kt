package app.ui.listeners

import android.content.Context
import android.widget.FrameLayout
import app.geo.MapAdapter
import com.app.tgtg.model.remote.item.StoreInformation

/** A bag of a store's row; a tap opens the bag. */
open class BucketItemView(context: Context) : FrameLayout(context)

/** A store's row with its map; it redraws once both are known. */
open class BucketRowView(context: Context) : FrameLayout(context) {
    var mapAdapter: MapAdapter? = null
    var store: StoreInformation? = null

    fun refresh() {
        mapAdapter?.render()
    }
}
