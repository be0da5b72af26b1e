/*
 * Fills an item summary (name, price with an optional struck-through original value, rating and
 * pickup time) from a BasicItem and builds a spoken description of the same facts. bind is the
 * entry point: it calls setItem, then four private setters that each write only their own child
 * views through the shared binding, then sets contentDescription. Each setter handles both its
 * shown and hidden branch, so rebinding a different item leaves no stale text or visibility.
 */
package com.app.tgtg.activities.itemview.modules

import formatting.PriceFormatter
import J7.DateFormatUtil
import R7.ViewUtils
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import e7.ItemInfoModuleBinding
import i5.BaseModuleView
import i5.ItemInfoClickListener
import j1.ColorResourceUtils
import java.text.DecimalFormat

/**
 * Displays information about an item.
 *
 * @param context The context of the view
 * @param attrs The attributes of the XML tag that is inflating the view
 */
class ItemInfoModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    var binding: ItemInfoModuleBinding =
        ItemInfoModuleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once from binding at construction, so reassigning binding later would not update this
     * reference.
     */
    val ivDynamicPricingAnimated: LottieAnimationView = binding.ivDynamicPricingAnimated

    private fun setCollectionTime(item: BasicItem) {
        // Row visibility follows availability alone, so an available item without an interval
        // still shows the row with the fallback text.
        binding.timeInfoLayout.visibility = if (ViewUtils.isItemAvailable(item)) VISIBLE else GONE
        val params = binding.timeInfoLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The dated branch needs a non-inactive state and both interval ends; if either end is
        // null, the fallback text is used.
        if (item.itemState != ItemState.INACTIVE_TODAY && item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null) {
            binding.collectText.visibility = VISIBLE
            binding.pickupDay.visibility = VISIBLE
            binding.pickupTime.text = DateFormatUtil.formatPickupInterval(context, item.pickupInterval)
            item.pickupInterval.intervalStart?.let {
                // Today and tomorrow get fixed string labels; any other day goes through
                // formatDay.
                binding.pickupDay.text = when {
                    DateFormatUtil.isToday(it) -> context.getString(2132017924)
                    DateFormatUtil.isTomorrow(it) -> context.getString(2132017925)
                    else -> DateFormatUtil.formatDay(context, it)
                }
            }
            // Top margin is 6dp when the day and collect labels show and 8dp otherwise; the sides
            // stay at 16dp.
            params.setMargins(
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(6),
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(0)
            )
        } else {
            binding.pickupTime.text = context.getString(2132019162)
            binding.collectText.visibility = GONE
            binding.pickupDay.visibility = GONE
            params.setMargins(
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(8),
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(0)
            )
        }
        // Assigning layoutParams back makes the view request a layout, so the changed margins take
        // effect.
        binding.timeInfoLayout.layoutParams = params
    }

    private fun setName(item: BasicItem) {
        binding.itemName.text = ViewUtils.getItemName(context, item)
    }

    private fun setPrice(item: BasicItem) {
        binding.tvPrice.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
        val textColor = ColorResourceUtils.getColor(
            context,
            if (ViewUtils.isItemAvailable(item)) 2131100542 else 2131100524
        )
        binding.tvPrice.setTextColor(textColor)

        // The old price shows only when displayValue exists with non-zero minorUnits; the zero and
        // null cases both hide it.
        item.information.displayValue?.let { displayValue ->
            if (displayValue.minorUnits != 0) {
                binding.tvOldPrice.run {
                    visibility = VISIBLE
                    text = PriceFormatter.formatPrice(item.information.displayValue, 1)

                    // OR-ing keeps the existing paint flags and only adds the strike-through.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                binding.tvOldPrice.visibility = GONE
            }
        } ?: kotlin.run {
            binding.tvOldPrice.visibility = GONE
        }
    }

    private fun setRating(item: BasicItem) {
        if (item.information.averageOverallRating != null) {
            binding.llRating.visibility = VISIBLE
            binding.tvNoRating.visibility = GONE
            // "#.0" always prints one decimal and drops a leading zero, e.g. 4.56 becomes "4.6"
            // and 0.5 becomes ".5".
            val dec = DecimalFormat("#.0")
            binding.ratingValue.text = dec.format(item.information.averageOverallRating?.rating)
            binding.ratingCount.text = "(" + item.information.averageOverallRating?.ratingCount + ")"
        } else {
            binding.llRating.visibility = GONE
            binding.tvNoRating.visibility = VISIBLE
        }
    }

    /**
     * setItem runs first; the four setters touch separate views, so their order among themselves
     * does not change the result.
     */
    fun bind(
        item: BasicItem,
        itemInfoClickedCallback: ItemInfoClickListener
    ) {
        setItem(item)
        setName(item)
        setPrice(item)
        setRating(item)
        setCollectionTime(item)

        // Parts are joined with "... " so screen readers pause between store, name, tags,
        // interval, price and original value.
        val category = item.store.storeNameAndBranch
        val textForReader = StringBuilder()
        textForReader.append("$category... ")
        textForReader.append("${ViewUtils.getItemName(context, item)}... ")
        textForReader.append("${ViewUtils.joinTags(item.itemTags)}")
        textForReader.append("${DateFormatUtil.formatInterval(context, item.pickupInterval, item.itemState, false)}... ")
        textForReader.append(
            String.format(
                context.getString(2132019354),
                PriceFormatter.formatPrice(item.information.displayPrice, 1)
            )
        )
        textForReader.append("... ")
        textForReader.append(
            String.format(
                context.getString(2132019352),
                PriceFormatter.formatPrice(item.information.displayValue, 1)
            )
        )
        textForReader.append("... ")
        contentDescription = textForReader.toString()
    }
}
