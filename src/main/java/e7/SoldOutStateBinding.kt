/*
 * Finds the sold-out state's info button, next-sale text, favourite container and favourite icon
 * by id, and throws at construction if any is missing.
 */
package e7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView

class SoldOutStateBinding(val root: View) {
    val btnSoldOutInfo = ViewCompat.requireViewById<Button>(root, R.id.btnSoldOutInfo)
    val tvNextSale = ViewCompat.requireViewById<TextView>(root, R.id.tvNextSale)
    val clSoldOutFavView = ViewCompat.requireViewById<View>(root, R.id.clSoldOutFavView)
    val favoriteIcon = ViewCompat.requireViewById<FavoriteIconView>(root, R.id.favoriteIcon)

    companion object {
        // Inflates against the parent and adds the view only when attach is true and the parent is
        // non-null.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            SoldOutStateBinding(inflater.inflate(R.layout.sold_out_state, parent, false).also { if (attach) parent?.addView(it) })
    }
}
