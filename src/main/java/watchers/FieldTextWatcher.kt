/*
 * Reacts to edited text in one of two ways, chosen by kind. Kind 0 treats target as an
 * EmailCodeAccessActivity and clears its error display. Any other kind treats target as a
 * TextInputLayout and refreshes it. Only afterTextChanged does any work.
 */
package watchers

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputLayout

/**
 * target must match kind, or the cast in afterTextChanged throws ClassCastException.
 */
class FieldTextWatcher(
    val target: KeyEvent.Callback,
    val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // The activity's binding must be non-null whenever the text changes, or the !!
                // throws.
                if (s != null) {
                    // Hides both indicator views and resets the input background
                    val activity = target as EmailCodeAccessActivity
                    activity.binding!!.errorText.visibility = View.GONE
                    activity.binding!!.errorIcon.visibility = View.GONE
                    val binding = activity.binding!!
                    binding.codeInputLayout.background = activity.getDrawable(2131231606)
                }
            }
            else -> {
                val inputLayout = target as TextInputLayout
                inputLayout.refreshDrawableState()
                if (inputLayout.isCounterEnabled) {
                    // Assigning each property its own value runs its setter again against the
                    // edited text.
                    inputLayout.counterMaxLength = inputLayout.counterMaxLength
                }
                if (inputLayout.placeholderText != null) {
                    inputLayout.placeholderText = inputLayout.placeholderText
                }
            }
        }
    }
}
