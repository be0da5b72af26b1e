/*
 * Finds the item info module's views by id: the animated pricing view, the pickup time group, the
 * name, the price texts and their layout, and the rating views. Any missing id throws when the
 * binding is constructed, so the layout and this class must change together.
 */
package e7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

class ItemInfoModuleBinding(val root: View) {
    val ivDynamicPricingAnimated = ViewCompat.requireViewById<LottieAnimationView>(root, R.id.ivDynamicPricingAnimated)
    val timeInfoLayout = ViewCompat.requireViewById<View>(root, R.id.timeInfoLayout)
    val collectText = ViewCompat.requireViewById<TextView>(root, R.id.collectText)
    val pickupDay = ViewCompat.requireViewById<TextView>(root, R.id.pickupDay)
    val pickupTime = ViewCompat.requireViewById<TextView>(root, R.id.pickupTime)
    val itemName = ViewCompat.requireViewById<TextView>(root, R.id.itemName)
    val tvPrice = ViewCompat.requireViewById<TextView>(root, R.id.tvPrice)
    val tvOldPrice = ViewCompat.requireViewById<TextView>(root, R.id.tvOldPrice)
    val priceLayout = ViewCompat.requireViewById<View>(root, R.id.priceLayout)
    /**
     * The rating container, the no-rating text, and the value and count texts.
     */
    val llRating = ViewCompat.requireViewById<View>(root, R.id.llRating)
    val tvNoRating = ViewCompat.requireViewById<TextView>(root, R.id.tvNoRating)
    val ratingValue = ViewCompat.requireViewById<TextView>(root, R.id.ratingValue)
    val ratingCount = ViewCompat.requireViewById<TextView>(root, R.id.ratingCount)

    companion object {
        // The parent supplies the layout params; the view joins the parent only when attach is
        // true and the parent is non-null.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemInfoModuleBinding(inflater.inflate(R.layout.item_info_module, parent, false).also { if (attach) parent?.addView(it) })
    }
}
