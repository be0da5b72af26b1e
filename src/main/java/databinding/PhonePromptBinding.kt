/*
 * Binds the phone prompt's country code and phone fields, next and skip buttons, title, icon and
 * footer, each found by id when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

class PhonePromptBinding(val root: View) {
    val countryCodeField = ViewCompat.requireViewById<EditText>(root, R.id.countryCodeField)
    val phoneField = ViewCompat.requireViewById<EditText>(root, R.id.phoneField)
    val nextButton = ViewCompat.requireViewById<Button>(root, R.id.nextButton)
    val skipButton = ViewCompat.requireViewById<Button>(root, R.id.skipButton)
    val title = ViewCompat.requireViewById<TextView>(root, R.id.title)
    val icon = ViewCompat.requireViewById<ImageView>(root, R.id.icon)
    val footer = ViewCompat.requireViewById<TextView>(root, R.id.footer)

    companion object {
        // Inflated with no parent and not attached; a missing id in phone_prompt throws in the
        // constructor.
        fun inflate(inflater: LayoutInflater) = PhonePromptBinding(inflater.inflate(R.layout.phone_prompt, null, false))
    }
}
