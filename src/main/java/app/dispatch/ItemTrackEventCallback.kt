package app.dispatch

import analytics.AnalyticsEvent
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Sends an event of the item screen's description to analytics. */
class ItemTrackEventCallback(val activity: ItemViewActivity, val kind: Int) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        activity.viewModel().trackEvent(event)
    }
}
