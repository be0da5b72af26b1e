/*
 * Finds the location text and the contact-store button in the item address layout, and throws at
 * construction if either id is missing.
 */
package e7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

class ItemAddressBinding(val root: View) {
    val tvLocation = ViewCompat.requireViewById<TextView>(root, R.id.tvLocation)
    val buttonContactStore = ViewCompat.requireViewById<View>(root, R.id.buttonContactStore)

    companion object {
        // The parent supplies the layout params; the view is added to it only when attach is true
        // and the parent is non-null.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemAddressBinding(inflater.inflate(R.layout.item_address, parent, false).also { if (attach) parent?.addView(it) })
    }
}
