package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.app.tgtg.R

class ActivityAutoRefundBinding(val root: View) {
    val refundButton: Button = root.findViewById(R.id.refundButton)
    val upsellPositive: Button = root.findViewById(R.id.upsellPositive)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityAutoRefundBinding(inflater.inflate(R.layout.activity_auto_refund, null))
    }
}
