/*
 * Finds the favourite icon in an item row by id, and throws at construction if it is missing.
 */
package favorites

import android.view.View
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView

class FavoriteItemBinding(val root: View) {
    val favoriteIcon = ViewCompat.requireViewById<FavoriteIconView>(root, R.id.favoriteIcon)
}
