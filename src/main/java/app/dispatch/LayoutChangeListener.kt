package app.dispatch

import android.view.View
import android.view.ViewTreeObserver
import app.discover.DiscoverFragment

/**
 * Runs once, at the first layout of [view]. Kind 2 parks the Discover loyalty banner below the
 * screen edge so that animateBanner(true) slides it in; kinds 3 (panic banner) and 4 (verify-email
 * banner) add the banner's height to the Discover scroll offset.
 */
class LayoutChangeListener(
    private val view: View,
    private val first: Any,
    private val second: Any,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.height == 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (kind == 2) {
            val fragment = second as DiscoverFragment
            view.translationY = (view.height + (fragment.bannerInsets?.bottom ?: 0)).toFloat()
        } else {
            (first as DiscoverFragment).scrollOffset += view.height
        }
    }
}
