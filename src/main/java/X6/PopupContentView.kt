/*
 * A FrameLayout that caps its measured height once contentHeight is positive.
 */
package X6

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The content of a popup, no taller than [contentHeight] pixels once that is set. */
class PopupContentView(context: Context) : FrameLayout(context) {
    var contentHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // AT_MOST lets content be shorter: contentHeight 600 allows up to 600 px, replacing
        // whatever the parent offered.
        val spec = if (contentHeight > 0) View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }
}
