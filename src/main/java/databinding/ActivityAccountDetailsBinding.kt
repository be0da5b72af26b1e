/*
 * Wraps the account details activity layout, whose root frame is itself the fragment container;
 * inflate throws if that root is not a FrameLayout.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.app.tgtg.R

class ActivityAccountDetailsBinding(val root: FrameLayout) {
    val fragmentContainer = root

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityAccountDetailsBinding(inflater.inflate(R.layout.activity_account_details, null) as FrameLayout)
    }
}
