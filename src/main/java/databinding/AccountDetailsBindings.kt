/*
 * Binds the views of the account details and address form layouts to typed fields, and holds the
 * views of the missing-email dialog. Each field is looked up by id while the binding is built, so
 * a layout lacking one of the ids throws at once rather than later. The inflate helpers pass the
 * parent only for layout parameters and never attach, so the caller must add root itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

class FragmentAccountDetailsBinding(val root: View) {
    val nameText = ViewCompat.requireViewById<TextView>(root, R.id.nameText)
    val emailText = ViewCompat.requireViewById<TextView>(root, R.id.emailText)
    val addressText = ViewCompat.requireViewById<TextView>(root, R.id.addressText)
    val editAddressButton = ViewCompat.requireViewById<Button>(root, R.id.editAddressButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentAccountDetailsBinding(inflater.inflate(R.layout.fragment_account_details, parent, false))
    }
}

class FragmentAddressFormBinding(val root: View) {
    val streetInput = ViewCompat.requireViewById<EditText>(root, R.id.streetInput)
    val cityInput = ViewCompat.requireViewById<EditText>(root, R.id.cityInput)
    val postalCodeInput = ViewCompat.requireViewById<EditText>(root, R.id.postalCodeInput)
    /**
     * Typed as TextView rather than EditText like the other inputs, so code must not treat it as
     * an editable field.
     */
    val stateInput = ViewCompat.requireViewById<TextView>(root, R.id.stateInput)
    val stateList = ViewCompat.requireViewById<RecyclerView>(root, R.id.stateList)
    val errorText = ViewCompat.requireViewById<TextView>(root, R.id.errorText)
    val saveButton = ViewCompat.requireViewById<Button>(root, R.id.saveButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentAddressFormBinding(inflater.inflate(R.layout.fragment_address_form, parent, false))
    }
}

/**
 * Takes its views ready-made, so nothing is looked up and no id is checked.
 */
class DialogEmailMissingBinding(
    val root: android.widget.FrameLayout, val dismissButton: Button, val addButton: Button,
    val content: android.widget.FrameLayout, val title: TextView, val message: TextView,
)
