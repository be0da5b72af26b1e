/*
 * Shows city guides as clickable cards, each with the city name and a loaded picture, and reports
 * a tapped guide through onCityClick. onCreateViewHolder builds a CityGuideItemBinding from the
 * inflated card and throws if a required child is missing. onBindViewHolder fills the binding and
 * sets the card width. The width is searched for once from the window width and screen density,
 * then kept in the companion's cachedColumnWidth, which every adapter instance shares. guides must
 * be set before the RecyclerView asks for a count, and onCityClick before a card is tapped.
 */
package discover

import android.app.Activity
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import bindings.CityGuideItemBinding
import bindingutils.ChildViewFinder
import com.app.tgtg.model.remote.item.CityGuide
import contextutils.ContextUtils
import R7.ViewUtils

class CityGuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * lateinit: getItemCount reads it, so it must be assigned before the adapter is attached.
     */
    lateinit var guides: List<CityGuide>
    lateinit var onCityClick: (CityGuide) -> Unit

    override fun getItemCount(): Int {
        return guides.size
    }

    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = rawHolder as CityGuideViewHolder
        val guide = guides[position]
        val binding = holder.binding

        binding.cityTitle.text = guide.city
        ViewUtils.loadImage(guide.pictureUrl, binding.ivCity)

        // The listener reads onCityClick through holder.adapter at click time, not at bind time,
        // so reassigning onCityClick later still reaches cards that are already bound.
        val onCityClickWrapper = View.OnClickListener { holder.adapter.onCityClick(guide) }
        binding.cityRootLayout.setOnClickListener(onCityClickWrapper)

        // A context that ContextUtils.unwrap does not turn into an Activity throws
        // ClassCastException here.
        val activity = ContextUtils.unwrap(holder.itemView.context) as Activity
        val view = holder.itemView

        var itemWidth = -1

        // Searches for a column width close to the scaled screen width, cached for all later binds
        if (cachedColumnWidth == -1) {
            val baseWidth = ViewUtils.dpToPx(250)
            val targetWidthViews: IntArray =
                intArrayOf(baseWidth, baseWidth, baseWidth, baseWidth, baseWidth)

            val size = Point()
            activity.getWindowManager().getDefaultDisplay().getSize(size)
            val density = activity.getResources().getDisplayMetrics().densityDpi

            var difference = 0.0
            // The target total width scales with density: 1.25 times the window width at 360 dpi
            // or below, 1.35 below 420 dpi, otherwise 1.4.
            if (density <= 360) {
                difference = (size.x * 1.25)
            } else if (density < 420) {
                difference = (size.x * 1.35)
            } else {
                difference = (size.x * 1.4)
            }

            // Each round moves the width for 2 to 6 columns one pixel toward difference / columns
            // and stops at the first total within 5 px. Example: a 1080 px window at 320 dpi gives
            // 1350; if dpToPx(250) were 700, the two-column width falls 700, 699, ... and at 677
            // totals 1354, so 677 is used and cached. The two-column total moves 2 px per step, so
            // it cannot step over the 5 px window.
            outerLoop@ while (true) {
                for (i in 2..6) {
                    val totalWidth = targetWidthViews[i-2].toDouble() * i
                    if (Math.abs(totalWidth-difference) < 5) {
                        itemWidth = targetWidthViews[i-2]
                        cachedColumnWidth = itemWidth
                         break@outerLoop
                    }
                    if (totalWidth < difference) {
                        targetWidthViews[i-2]++
                    }
                    else {
                        targetWidthViews[i-2]--
                    }
                }
            }
        } else {
            itemWidth = cachedColumnWidth
        }

        // Passing the same params object back through setLayoutParams makes the view lay out again
        // with the new width.
        view.layoutParams.width = itemWidth
        view.setLayoutParams(view.layoutParams)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558577, parent, false)
        val cardView = view as CardView
        var missingId = 2131362845
        val cityPhoto = ChildViewFinder.find(view, 2131362845) as AppCompatImageView?
        if (cityPhoto != null) {
            missingId = 2131363821
            val cityTitle = ChildViewFinder.find(view, 2131363821) as AppCompatTextView?
            if (cityTitle != null) {
                val binding = CityGuideItemBinding(cardView, cardView, cityPhoto, cityTitle, 2)
                return CityGuideViewHolder(this, binding)
            }
        }
        // missingId holds the id of the lookup that failed, so the message names the first missing
        // child.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * -1 means not yet computed; only onBindViewHolder assigns it, once, so later rotations or
         * window changes keep the first value.
         */
        var cachedColumnWidth: Int = -1
    }
}
