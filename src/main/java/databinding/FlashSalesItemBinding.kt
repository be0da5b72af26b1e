/*
 * Binds a flash-sale card's views under two sets of names: the fields find each view by id once,
 * and the getters below return those same objects. rootCard and seltaRiaItemCardView are the root
 * itself. The logo view is wrapped in a StoreLogoBinding, so its inner ids must exist too.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView

/** A flash-sale card in a Discover row (layout flash_sales_item, named as the Discover row reads it). */
class FlashSalesItemBinding(val root: View) {
    val rootCard: View = root
    val seltaRiaItemCardView: View = root
    /**
     * requireViewById throws when an id is absent, so every id listed here must be present in
     * flash_sales_item.
     */
    val space: View = root.requireViewById(R.id.space)
    val imageTopLayout: View = root.requireViewById(R.id.background)
    val storeCoverImage: ImageView = root.requireViewById(R.id.storeCoverImage)
    val inactiveOverlay: View = root.requireViewById(R.id.inactiveOverlay)
    val storeLogoLayout = StoreLogoBinding(root.requireViewById(R.id.logo))
    val storeNameTextView: TextView = root.requireViewById(R.id.storeNameAndBranch)
    val categoryTextview: TextView = root.requireViewById(R.id.storeName)
    val placeLabelTextView: TextView = root.requireViewById(R.id.distance)
    /**
     * Field names and ids differ: priceTextView reads id title, categoryTextview reads storeName,
     * and placeLabelTextView reads distance.
     */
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
