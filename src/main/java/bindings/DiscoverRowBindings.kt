/*
 * Holds the view bindings for Discover rows. Three classes just keep the views they are given,
 * while the careers card binding looks up its own views in an inflated layout.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.app.tgtg.R

/** A city guide card (layout city_guide_item). */
class CityGuideItemBinding(
    val rootLayout: CardView,
    val cityRootLayout: CardView,
    val ivCity: AppCompatImageView,
    val cityTitle: AppCompatTextView,
    val unused: Int,
)

/** The vertical flash-sale row's title (layout discover_flash_sales_title). */
class DescriptionBinding(val unused: Int, val rootLayout: LinearLayout, val tvRowTitle: TextView)

/** The horizontal flash-sale row's see-all header (layout discover_flash_sales_see_all). */
class InvisibleButtonBinding(val rootView: TextView, val invisibleButton: TextView, val unused: Int)

/** The careers card (layout careers_card). */
class CareersCardBinding(val root: View) {
    /**
     * requireViewById throws when the layout lacks the id, so a missing view fails as soon as the
     * binding is built.
     */
    val jobContext: TextView = root.requireViewById(R.id.jobContext)
    val jobHeadline: TextView = root.requireViewById(R.id.jobHeadline)
    val closeBtn: View = root.requireViewById(R.id.closeBtn)

    companion object {
        // Inflating with attach false returns the card itself rather than the parent. The card is
        // added to the parent only when attach is true.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            CareersCardBinding(inflater.inflate(R.layout.careers_card, parent, false).also { if (attach) parent.addView(it) })
    }
}
