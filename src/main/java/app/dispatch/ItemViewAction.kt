package app.dispatch

import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Actions of the item screen without an argument: 1 leaves the screen, 2 closes the alternatives. */
class ItemViewAction(val activity: ItemViewActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.closeView()
            else -> activity.binding.nearByStoresBottomView.visibility = View.GONE
        }
    }
}
