/*
 * Binds the flash sales header's info icon and the LinearLayout that holds its item views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

class FlashSalesHeaderBinding(val root: View) {
    val info = ViewCompat.requireViewById<ImageView>(root, R.id.info)
    val items = ViewCompat.requireViewById<android.widget.LinearLayout>(root, R.id.items)

    companion object {
        // When attach is true and parent is non-null, inflate returns parent, so root becomes the
        // parent and both ids are searched there.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FlashSalesHeaderBinding(inflater.inflate(R.layout.flash_sales_header, parent, attach))
    }
}
