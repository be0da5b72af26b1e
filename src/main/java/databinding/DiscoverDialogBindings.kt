/*
 * Binds the Discover tab's referral dialog and claimed-coupon dialog, each inflated with the
 * caller's parent and attach flag. Every field is resolved by id when the binding is built, and
 * construction throws when one is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** The referral welcome dialog of the Discover tab (layout referral_dialog). */
class ReferralDialogBinding(val root: View) {
    val imageView: ImageView = root.requireViewById(R.id.imageView)
    val title: TextView = root.requireViewById(R.id.title)
    val subtitle: TextView = root.requireViewById(R.id.subtitle)
    val primaryButton: Button = root.requireViewById(R.id.primaryButton)
    val secondaryButton: Button = root.requireViewById(R.id.secondaryButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ReferralDialogBinding(inflater.inflate(R.layout.referral_dialog, parent, attach))
    }
}

/** The claimed-coupon dialog of the Discover tab (layout coupon_claimed_dialog). */
class CouponClaimedDialogBinding(val root: View) {
    /**
     * Typed as Button, so the layout's closeButton must be a Button, unlike the plain View close
     * control of the panic banner.
     */
    val closeButton: Button = root.requireViewById(R.id.closeButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            CouponClaimedDialogBinding(inflater.inflate(R.layout.coupon_claimed_dialog, parent, attach))
    }
}
