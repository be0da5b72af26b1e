package app.dispatch

import com.app.tgtg.activities.itemview.ItemViewActivity

/** Sends an event of the item screen's description to analytics. */
class ItemTrackEventCallback(val activity: ItemViewActivity, val kind: Int) : (String) -> Unit {
    override fun invoke(event: String) {
        activity.viewModel().trackEvent(event)
    }
}
