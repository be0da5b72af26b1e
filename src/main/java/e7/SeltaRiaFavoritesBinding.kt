/*
 * Finds the favourites screen's back button, title, icon and list by id; a missing id throws at
 * construction.
 */
package e7

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

class SeltaRiaFavoritesBinding(val root: View) {
    val backButton = ViewCompat.requireViewById<View>(root, R.id.backButton)
    val title = ViewCompat.requireViewById<TextView>(root, R.id.title)
    val icon = ViewCompat.requireViewById<ImageView>(root, R.id.icon)
    val recyclerView = ViewCompat.requireViewById<RecyclerView>(root, R.id.recyclerView)

    companion object {
        // Inflating with a null parent drops the root's layout attributes, and the caller must
        // attach the root itself.
        fun inflate(inflater: LayoutInflater) = SeltaRiaFavoritesBinding(inflater.inflate(R.layout.seltaria_favorites, null, false))
    }
}
