package app.dispatch

import android.view.View
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.model.remote.item.response.BasicItem

/** App click listener: kind 8 is the sold-out panel's favourite button, handing on its item. */
class SoldOutFavoriteClickListener(val kind: Int, val target: Any?, val arg: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        (target as SoldOutStateModuleView).onFavoriteClick?.invoke(arg as BasicItem)
    }
}
