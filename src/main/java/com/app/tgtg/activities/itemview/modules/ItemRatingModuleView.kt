/*
 * Inflates the rating layout into itself and collects RatingItem entries in a public list that
 * grows by one on each addItem call.
 */
package com.app.tgtg.activities.itemview.modules

import X6.RatingItem
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import e7.ItemRatingBinding
import i5.BaseModuleView

class ItemRatingModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
    var binding: ItemRatingBinding = ItemRatingBinding.inflate(LayoutInflater.from(context), this, true)

    val items = arrayListOf<RatingItem>()

    fun addItem(item: RatingItem) {
        items.add(item)
    }
}
