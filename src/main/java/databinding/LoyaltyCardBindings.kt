/*
 * Bindings for three loyalty card variants and their stamps. Every inflate passes attachToRoot
 * false and then adds the view to parent itself, so the binding's root is always the new view
 * while parent's layout params still apply. The normal and banner cards expose a stamps row and a
 * close button, and the small card is itself the stamps row.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import loyalty.AnimatedStarView

/** The loyalty card, normal variant (layout loyalty_card_normal). */
class LoyaltyCardNormalBinding(val root: View) {
    val closeButton: View = root.requireViewById(R.id.closeButton)
    val stampsBox: LinearLayout = root.requireViewById(R.id.stampsBox)
    val animatedStar: AnimatedStarView = root.requireViewById(R.id.animatedStar)
    val stampScroll: HorizontalScrollView = root.requireViewById(R.id.stampScroll)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            LoyaltyCardNormalBinding(inflater.inflate(R.layout.loyalty_card_normal, parent, false).also { parent.addView(it) })
    }
}

/** The loyalty card, small variant (layout loyalty_card_small). */
class LoyaltyCardSmallBinding(val root: LinearLayout) {
    /**
     * The small layout's root is the stamps box itself, so no lookup happens.
     */
    val stampsBox: LinearLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            LoyaltyCardSmallBinding(inflater.inflate(R.layout.loyalty_card_small, parent, false).also { parent.addView(it) } as LinearLayout)
    }
}

/** The loyalty card, banner variant (layout loyalty_card_banner). */
class LoyaltyCardBannerBinding(val root: View) {
    val closeButton: View = root.requireViewById(R.id.closeButton)
    val stampsBox: LinearLayout = root.requireViewById(R.id.stampsBox)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            LoyaltyCardBannerBinding(inflater.inflate(R.layout.loyalty_card_banner, parent, false).also { parent.addView(it) })
    }
}

/** One loyalty stamp (layouts loyalty_stamp_normal, _small, _banner). */
class LoyaltyStampBinding(val root: View) {
    val numberText: TextView = root.requireViewById(R.id.numberText)
    val stampImage: ImageView = root.requireViewById(R.id.stampImage)
    val starImage: ImageView = root.requireViewById(R.id.starImage)

    companion object {
        // Shared body of the three stamp variants. The layout argument picks the stamp file, and
        // each stamp is appended as parent's last child, so call order sets stamp order.
        private fun inflate(inflater: LayoutInflater, parent: ViewGroup, layout: Int) =
            LoyaltyStampBinding(inflater.inflate(layout, parent, false).also { parent.addView(it) })

        fun inflateNormal(inflater: LayoutInflater, parent: ViewGroup) = inflate(inflater, parent, R.layout.loyalty_stamp_normal)

        fun inflateSmall(inflater: LayoutInflater, parent: ViewGroup) = inflate(inflater, parent, R.layout.loyalty_stamp_small)

        fun inflateBanner(inflater: LayoutInflater, parent: ViewGroup) = inflate(inflater, parent, R.layout.loyalty_stamp_banner)
    }
}
