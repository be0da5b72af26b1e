/*
 * Submits the verification code when the keyboard's done action fires. It shows the loader, reads
 * the text from the field passed in at construction rather than the textView argument, and passes
 * it to the view model's verifyCode.
 */
package watchers

import android.view.inputmethod.EditorInfo
import android.view.View
import android.view.KeyEvent
import android.widget.TextView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputEditText

class EmailCodeEditorActionListener(
        private val activity: EmailCodeAccessActivity,
        private val codeField: TextInputEditText,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the done action, while other actions return
        // false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val binding = activity.binding!!
            val loadingView = binding.loadingView
            loadingView.setVisibility(View.VISIBLE)
            // No length or format check happens here, so whatever the field holds, even an empty
            // string, goes to verifyCode.
            val code = codeField.getText().toString()
            activity.viewModel.verifyCode(code)
            return true
        }
        return false
    }
}
