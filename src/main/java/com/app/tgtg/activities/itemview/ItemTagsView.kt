/*
 * Rebuilds the chip group on each call. Old chips are removed first, and tags without short text
 * get no chip, so an empty list, or one with no texts, leaves the group empty.
 */
package com.app.tgtg.activities.itemview

import android.content.Context
import android.util.AttributeSet
import com.app.tgtg.model.remote.item.response.ItemTag
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** The item's tags as chips, by their short text. */
class ItemTagsView(context: Context, attrs: AttributeSet?) : ChipGroup(context, attrs) {
    fun setTags(tags: List<ItemTag>) {
        removeAllViews()
        tags.forEach { tag -> tag.shortText?.let { addView(Chip(context).apply { text = it }) } }
    }
}
