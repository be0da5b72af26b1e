package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import databinding.StoreLogoBinding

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
    val jobContext: TextView = root.requireViewById(R.id.jobContext)
    val jobHeadline: TextView = root.requireViewById(R.id.jobHeadline)
    val closeBtn: View = root.requireViewById(R.id.closeBtn)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            CareersCardBinding(inflater.inflate(R.layout.careers_card, parent, false).also { if (attach) parent.addView(it) })
    }
}

/** A flash-sale card in a Discover row (layout flash_sales_item, named as the Discover row reads it). */
class FlashSalesItemBinding(val root: View) {
    val rootCard: View = root
    val seltaRiaItemCardView: View = root
    val space: View = root.requireViewById(R.id.space)
    val imageTopLayout: View = root.requireViewById(R.id.background)
    val storeCoverImage: ImageView = root.requireViewById(R.id.storeCoverImage)
    val inactiveOverlay: View = root.requireViewById(R.id.inactiveOverlay)
    val storeLogoLayout = StoreLogoBinding(root.requireViewById(R.id.logo))
    val storeNameTextView: TextView = root.requireViewById(R.id.storeNameAndBranch)
    val categoryTextview: TextView = root.requireViewById(R.id.storeName)
    val placeLabelTextView: TextView = root.requireViewById(R.id.distance)
    val priceTextView: TextView = root.requireViewById(R.id.title)
    val collectWithinTitle: TextView = root.requireViewById(R.id.collectWithinTitle)
    val collectTimer: TextView = root.requireViewById(R.id.collectTimer)
    val outOfTime: TextView = root.requireViewById(R.id.outOfTime)
    val favIcon: FavoriteIconView = root.requireViewById(R.id.favIcon)

    // The favourites list names the same views so.
    val card: View get() = root
    val background: View get() = imageTopLayout
    val logo: StoreLogoBinding get() = storeLogoLayout
    val storeNameAndBranch: TextView get() = storeNameTextView
    val storeName: TextView get() = categoryTextview
    val distance: TextView get() = placeLabelTextView
    val title: TextView get() = priceTextView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FlashSalesItemBinding(inflater.inflate(R.layout.flash_sales_item, parent, false))
    }
}
