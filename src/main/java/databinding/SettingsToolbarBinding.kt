/*
 * Wraps an already inflated settings toolbar and exposes its title text and back button; it does
 * no inflating.
 */
package databinding

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.app.tgtg.R

class SettingsToolbarBinding(val root: View) {
    val titleText = ViewCompat.requireViewById<TextView>(root, R.id.titleText)
    val backButton = ViewCompat.requireViewById<ImageButton>(root, R.id.backButton)
}
