/*
 * The item screen's address module, which inflates its binding into itself, attached, as soon as
 * the view is constructed.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import e7.ItemAddressBinding
import i5.BaseModuleView

class ItemAddressModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
    val binding = ItemAddressBinding.inflate(LayoutInflater.from(context), this, true)
}
