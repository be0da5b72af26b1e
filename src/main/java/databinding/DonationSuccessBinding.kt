/*
 * Holds the donation success screen's continue button and Lottie animation, each looked up once
 * when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import android.widget.Button
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

class DonationSuccessBinding(val root: View) {
    val btnContinue = ViewCompat.requireViewById<Button>(root, R.id.btnContinue)
    val animationView = ViewCompat.requireViewById<LottieAnimationView>(root, R.id.animationView)

    companion object {
        // Inflates with no parent, so the XML layout params of root are not applied until it is
        // attached somewhere.
        fun inflate(inflater: LayoutInflater) = DonationSuccessBinding(inflater.inflate(R.layout.donation_success, null, false))
    }
}
