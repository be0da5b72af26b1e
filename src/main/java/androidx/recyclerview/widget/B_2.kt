package androidx.recyclerview.widget

import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp

/** Tracks the impressions of the alternatives list each time its scrolling stops. */
class B_2(val target: Any?, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) (target as NearByStoresModuleViewExp).trackImpressions()
    }
}
