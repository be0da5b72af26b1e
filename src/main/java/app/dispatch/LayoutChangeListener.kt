package app.dispatch

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import app.discover.DiscoverFragment

/**
 * Runs once, at the first layout of [view]. Kind 2 parks the Discover loyalty banner below the
 * screen edge so that animateBanner(true) slides it in; kinds 3 (panic banner) and 4 (verify-email
 * banner) add the banner's height to the Discover scroll offset; kind 0 shows the order sheet's
 * "read more" button ([second]) when the food-safety text ([first]) is cut short.
 */
class LayoutChangeListener(
    private val view: View,
    private val first: Any,
    private val second: Any,
    private val kind: Int = 0,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.height == 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (kind == 0) {
            val text = first as TextView
            val ellipsized = text.layout?.let { it.lineCount > 0 && it.getEllipsisCount(it.lineCount - 1) > 0 } == true
            (second as View).visibility = if (ellipsized) View.VISIBLE else View.GONE
        } else if (kind == 2) {
            val fragment = second as DiscoverFragment
            view.translationY = (view.height + (fragment.bannerInsets?.bottom ?: 0)).toFloat()
        } else {
            (first as DiscoverFragment).scrollOffset += view.height
        }
    }
}
