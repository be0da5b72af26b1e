/*
 * Two small bindings for the impact screens. Each takes an already inflated view and finds its
 * children by id; neither inflates anything itself.
 */
package databinding

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** The impact screens' header: title, icon and the total. */
class ImpactHeaderBinding(val root: View) {
    val title = ViewCompat.requireViewById<TextView>(root, R.id.title)
    val icon = ViewCompat.requireViewById<ImageView>(root, R.id.icon)
    val value = ViewCompat.requireViewById<TextView>(root, R.id.value)
}

/** One info row of an impact screen. */
class ImpactRowBinding(val root: View) {
    /**
     * Both classes read an id named icon, and each searches for it only within its own root.
     */
    val label = ViewCompat.requireViewById<TextView>(root, R.id.label)
    val icon = ViewCompat.requireViewById<ImageView>(root, R.id.icon)
}
