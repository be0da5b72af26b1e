/*
 * Binds the item detail screen, inflated from activity_item_view, to typed fields. These cover the
 * cover and logo images, the header buttons, the favourite control, the text rows, the custom item
 * modules and the bottom navigation. Every field is looked up eagerly in the constructor through
 * one helper, so building the binding fails at once if the layout lacks any id. Callers work
 * through the module views' own methods; this class only exposes them.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemTagsView
import com.app.tgtg.activities.itemview.QuickInfoControlView
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.itemview.modules.ItemDescriptionModuleView
import com.app.tgtg.activities.itemview.modules.ItemInfoModuleView
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.customview.FavoriteIconView

class ItemViewBinding(val root: View) {
    /**
     * T is inferred from each field's declared type, so a field whose declared type does not match
     * the layout's view class fails with a ClassCastException when that field is set.
     */
    private fun <T : View> v(id: Int) = ViewCompat.requireViewById<T>(root, id)
    val imgCover: ImageView = v(R.id.imgCover)
    val imgLogo: ImageView = v(R.id.imgLogo)
    val ibBack: ImageButton = v(R.id.ibBack)
    val ibShare: ImageButton = v(R.id.ibShare)
    val favoriteTooltipContainer: View = v(R.id.favoriteTooltipContainer)
    val favoriteButton: FavoriteIconView = v(R.id.favoriteButton)
    val tvTagBanner: TextView = v(R.id.tvTagBanner)
    val tvCompanyNameTop: TextView = v(R.id.tvCompanyNameTop)
    val tvCompanyNameBottom: TextView = v(R.id.tvCompanyNameBottom)
    val titleView: ItemInfoModuleView = v(R.id.titleView)
    val itemTags: ItemTagsView = v(R.id.itemTags)
    val vNotYetAvailableInfo: SoldOutStateModuleView = v(R.id.vNotYetAvailableInfo)
    val pickupLocationView: ItemAddressModuleView = v(R.id.pickupLocationView)
    val descriptionView: ItemDescriptionModuleView = v(R.id.descriptionView)
    val ratingView: ItemRatingModuleView = v(R.id.ratingView)
    val packagingInfoView: PackagingInfoModuleView = v(R.id.packagingInfoView)
    val quickInfoControlView: QuickInfoControlView = v(R.id.quickInfoControlView)
    val progressCenter: View = v(R.id.progressCenter)
    val nearByStoresBottomView: View = v(R.id.nearByStoresBottomView)
    val bottomNavShadow: View = v(R.id.bottomNavShadow)
    val bottomNavLayout: View = v(R.id.bottomNavLayout)
    val bottomNav: View = v(R.id.bottomNav)
    val tvDynamicPricingInfo: TextView = v(R.id.tvDynamicPricingInfo)
    val vWhyNotAvailable: NearByStoresModuleViewExp = v(R.id.vWhyNotAvailable)

    companion object {
        // Inflated with no parent and not attached, so root's XML layout params are dropped until
        // it is added to a parent.
        fun inflate(inflater: LayoutInflater) = ItemViewBinding(inflater.inflate(R.layout.activity_item_view, null, false))
    }
}
