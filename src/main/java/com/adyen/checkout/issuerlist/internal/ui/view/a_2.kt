package com.adyen.checkout.issuerlist.internal.ui.view

import android.view.View
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.model.remote.item.response.BasicItem

/** App click listener: kind 8 is the sold-out panel's favourite button, handing on its item. */
class a_2(val kind: Int, val target: Any?, val arg: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        val view = target as SoldOutStateModuleView
        view.onFavoriteClick?.invoke(arg as BasicItem)
    }
}
