/*
 * Binds the email sign-in activity: header, content, back button, email field, error view, a
 * checkbox, the sign-up button and a loader. Lookups run in declaration order at construction, and
 * each throws when its id is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

class ActivityEmailAccessBinding(val root: View) {
    val header = ViewCompat.requireViewById<View>(root, R.id.header)
    val content = ViewCompat.requireViewById<View>(root, R.id.content)
    val btnBack = ViewCompat.requireViewById<View>(root, R.id.btnBack)
    val emailInput = ViewCompat.requireViewById<EditText>(root, R.id.emailInput)
    val errorView = ViewCompat.requireViewById<View>(root, R.id.errorView)
    val checkBox = ViewCompat.requireViewById<CheckBox>(root, R.id.checkBox)
    val btnSignup = ViewCompat.requireViewById<Button>(root, R.id.btnSignup)
    /**
     * Typed as the app's own loading view, so the layout must declare that class for this id, or
     * construction fails with a ClassCastException.
     */
    val emailSignupLoader = ViewCompat.requireViewById<TGTGLoadingView>(root, R.id.emailSignupLoader)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityEmailAccessBinding(inflater.inflate(R.layout.activity_email_access, null, false))
    }
}
