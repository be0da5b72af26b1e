/*
 * Binds a magic bag row's name, price and sold-out texts.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

class MagicBagItemBinding(val root: View) {
    val itemName = ViewCompat.requireViewById<TextView>(root, R.id.itemName)
    val price = ViewCompat.requireViewById<TextView>(root, R.id.price)
    val soldOut = ViewCompat.requireViewById<TextView>(root, R.id.soldOut)

    companion object {
        // With attach true and a non-null parent, inflate returns parent, so root and the lookups
        // refer to the parent instead of the row.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            MagicBagItemBinding(inflater.inflate(R.layout.magic_bag_item, parent, attach))
    }
}
