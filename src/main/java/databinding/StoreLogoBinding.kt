/*
 * Wraps the store logo view, finding the logo image and two images named for disabled states;
 * FlashSalesItemBinding builds one from its logo view.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

class StoreLogoBinding(val root: View) {
    val ivStoreLogo = ViewCompat.requireViewById<ImageView>(root, R.id.ivStoreLogo)
    val ivFlashDisabled = ViewCompat.requireViewById<ImageView>(root, R.id.ivFlashDisabled)
    val ivSeltaRiaRimDisabled = ViewCompat.requireViewById<ImageView>(root, R.id.ivSeltaRiaRimDisabled)
}
