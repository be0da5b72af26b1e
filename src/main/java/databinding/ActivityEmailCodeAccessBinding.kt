/*
 * Binds the email code entry activity: header, back and info buttons, a Lottie animation, the code
 * field inside its Material input layout, error icon and text, a hint, the resend button and a
 * loader. Lookups run in declaration order when the binding is built. A missing id throws, and a
 * view of the wrong class fails the typed assignment.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ActivityEmailCodeAccessBinding(val root: View) {
    val header = ViewCompat.requireViewById<View>(root, R.id.header)
    val content = ViewCompat.requireViewById<View>(root, R.id.content)
    val btnBack = ViewCompat.requireViewById<View>(root, R.id.btnBack)
    val infoButton = ViewCompat.requireViewById<View>(root, R.id.infoButton)
    val animationView = ViewCompat.requireViewById<LottieAnimationView>(root, R.id.animationView)
    val codeInputLayout = ViewCompat.requireViewById<TextInputLayout>(root, R.id.codeInputLayout)
    val codeField = ViewCompat.requireViewById<TextInputEditText>(root, R.id.codeField)
    val errorIcon = ViewCompat.requireViewById<View>(root, R.id.errorIcon)
    /**
     * Typed as a plain View, so only View members such as visibility are reachable through it.
     */
    val errorText = ViewCompat.requireViewById<View>(root, R.id.errorText)
    val hint = ViewCompat.requireViewById<View>(root, R.id.hint)
    val resendButton = ViewCompat.requireViewById<View>(root, R.id.resendButton)
    val loadingView = ViewCompat.requireViewById<TGTGLoadingView>(root, R.id.loadingView)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityEmailCodeAccessBinding(inflater.inflate(R.layout.activity_email_code_access, null, false))
    }
}
