/*
 * Binds the continue and terms buttons of the voucher-claimed activity, inflated without a parent;
 * a missing id throws while the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import com.app.tgtg.R

class ActivityVoucherClaimedBinding(val root: View) {
    val continueButton = ViewCompat.requireViewById<Button>(root, R.id.continueButton)
    val termsButton = ViewCompat.requireViewById<Button>(root, R.id.termsButton)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityVoucherClaimedBinding(inflater.inflate(R.layout.activity_voucher_claimed, null))
    }
}
