/*
 * Inflates the sold-out layout into this module and exposes its binding, plus an optional favorite
 * callback that takes a BasicItem and stays null until a caller assigns it.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.model.remote.item.response.BasicItem
import e7.SoldOutStateBinding
import i5.BaseModuleView

class SoldOutStateModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
    var onFavoriteClick: ((BasicItem) -> Unit)? = null

    var binding: SoldOutStateBinding =
        SoldOutStateBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        const val DEFAULT_STATE = 0
    }
}
