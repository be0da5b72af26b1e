/*
 * Wraps an already inflated store login toolbar and finds its title, navigation container and back
 * button under root; it inflates nothing itself.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

class StoreLoginToolbarBinding(val root: View) {
    val textTitle = ViewCompat.requireViewById<TextView>(root, R.id.textTitle)
    val containerNavigation = ViewCompat.requireViewById<FrameLayout>(root, R.id.containerNavigation)
    val backButton = ViewCompat.requireViewById<ImageButton>(root, R.id.backButton)
}
