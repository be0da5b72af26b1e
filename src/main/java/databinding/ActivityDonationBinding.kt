/*
 * Binds the donation activity's back button, positive button and bottom navigation, plus a nested
 * binding for the donation content section.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

class ActivityDonationBinding(val root: View) {
    val ibBack = ViewCompat.requireViewById<ImageButton>(root, R.id.ibBack)
    val btnPositive = ViewCompat.requireViewById<Button>(root, R.id.btnPositive)
    val bottomNav = ViewCompat.requireViewById<View>(root, R.id.bottomNav)
    /**
     * The nested binding looks up its ids only inside the donationContent subtree, so they resolve
     * there even if another part of the layout reuses the same ids.
     */
    val donationContent = DonationContentBinding(ViewCompat.requireViewById<View>(root, R.id.donationContent))

    class DonationContentBinding(val root: View) {
        val donationLogo = ViewCompat.requireViewById<ImageView>(root, R.id.donationLogo)
        val storeName = ViewCompat.requireViewById<TextView>(root, R.id.storeName)
        val description = ViewCompat.requireViewById<TextView>(root, R.id.description)
    }

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityDonationBinding(inflater.inflate(R.layout.activity_donation, null, false))
    }
}
