package app.dispatch

import analytics.AnalyticsEvent
import android.view.View
import android.view.ViewTreeObserver
import com.app.tgtg.activities.itemview.modules.ItemDescriptionModuleView
import e7.ItemDescriptionBinding

/** Once the description is laid out, folds a long text to four lines; a tap unfolds it. */
class DescriptionLayoutListener(val view: View, val module: ItemDescriptionModuleView, val binding: ItemDescriptionBinding, val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val text = binding.tvDesciption
        if (text.lineCount > 4) {
            text.maxLines = 4
            text.setOnClickListener {
                text.maxLines = Int.MAX_VALUE
                module.trackEvent?.invoke(AnalyticsEvent.ACTION_ITEM_DESCRIPTION_EXPANDED)
            }
        }
    }
}
