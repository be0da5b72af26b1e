/*
 * Binds the auto-refund activity's icon, refund button and upsell button by id, and construction
 * throws if any of them is missing. Inflation passes no parent, so the layout_ attributes on the
 * XML root are dropped.
 */
package databinding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.app.tgtg.R

class ActivityAutoRefundBinding(val root: View) {
    val icon = ViewCompat.requireViewById<android.widget.ImageView>(root, R.id.icon)
    val refundButton = ViewCompat.requireViewById<Button>(root, R.id.refundButton)
    val upsellPositive = ViewCompat.requireViewById<Button>(root, R.id.upsellPositive)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityAutoRefundBinding(inflater.inflate(R.layout.activity_auto_refund, null))
    }
}
