package watchers

import android.view.KeyEvent
import android.widget.TextView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputEditText

class EmailCodeEditorActionListener(
        private val activity: EmailCodeAccessActivity,
        private val emailField: TextInputEditText,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning true consumes it, while other actions return
        // false and keep their default handling.
        if (actionId == 6) {
            val binding = activity.binding!!
            val loadingView = binding.loadingView
            // Loading is shown before verification. The login-state branch and the code-2 result
            // branch hide it again.
            loadingView.setVisibility(0)
            val code = emailField.getText().toString()
            activity.viewModel.verifyCode(code)
            return true
        }
        return false
    }
}
