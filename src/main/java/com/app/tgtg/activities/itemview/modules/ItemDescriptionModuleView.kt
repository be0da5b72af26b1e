/*
 * The item screen's description module, which inflates its binding into itself as soon as it is
 * constructed. It offers a hook for reporting reader actions and builds plain chips for the
 * description's tags.
 */
package com.app.tgtg.activities.itemview.modules

import analytics.AnalyticsEvent
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.chip.Chip
import e7.ItemDescriptionBinding
import i5.BaseModuleView

class ItemDescriptionModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
    /**
     * Inflating with attach true makes the layout a child of this module view at once.
     */
    val binding = ItemDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    /** Reports that the reader expanded or opened part of the description. */
    var trackEvent: ((AnalyticsEvent) -> Unit)? = null

    /** One tag chip of the description. */
    fun tagChip(tag: String) = Chip(context).apply { text = tag }
}
