/*
 * Base for Discover feed rows: each is a full-width FrameLayout that wraps its content height, and
 * each subclass fills itself from a DiscoverRow in setDiscoverRow.
 */
package discoverrow

import android.content.Context
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.app.tgtg.App
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import tracking.EventTrackingManager

/** A view that shows one row of the Discover feed. */
abstract class DiscoverRowView(context: Context) : FrameLayout(context) {
    /**
     * Looked up on every read, which requires the application context to be App.
     */
    val eventTrackingManager: EventTrackingManager
        get() = (context.applicationContext as App).appModule.eventTrackingManagerProvider.get()

    init {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    abstract fun setDiscoverRow(discoverRow: DiscoverRow)
}
