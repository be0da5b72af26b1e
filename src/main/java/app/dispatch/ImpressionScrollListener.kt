package app.dispatch

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp

/** Tracks the impressions of the alternatives list each time its scrolling stops. */
class ImpressionScrollListener(val target: Any?, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) (target as NearByStoresModuleViewExp).trackImpressions()
    }
}
