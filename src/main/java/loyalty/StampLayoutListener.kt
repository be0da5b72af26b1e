/*
 * A one-shot layout listener that waits until the stamp row has measured children, then scrolls so
 * the stamp at the given count is in view.
 */
package loyalty

import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import databinding.LoyaltyCardNormalBinding

/** Once laid out, scrolls the stamp row so the last filled stamp is in view. */
class StampLayoutListener(
    private val scrollView: HorizontalScrollView,
    private val binding: LoyaltyCardNormalBinding,
    private val stamps: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so it runs once; later layouts would otherwise scroll the row again.
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // With 0 stamps nothing scrolls; with 3 it scrolls to child 2's left edge, and a count
        // past the last child gets null from getChildAt and is ignored.
        if (stamps > 0) {
            binding.stampsBox.getChildAt(stamps - 1)?.let { scrollView.smoothScrollTo(it.left, 0) }
        }
    }
}
