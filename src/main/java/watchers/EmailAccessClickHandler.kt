/*
 * Handles the email entry screen's events through one callable whose kind picks the branch:
 * login-state updates, login results, submitting the typed email, and, for any other kind, a back
 * press. Each branch reads the activity's binding or view model at call time, and binding is
 * dereferenced with !!, so a call made after the binding is cleared throws. Submitting stores the
 * trimmed email on the view model and starts verification in viewModelScope, and later login
 * results decide whether to show a dialog or leave the screen.
 */
package watchers

import android.view.View
import B7.LoginNavigation
import B7.LoginState
import analytics.AnalyticsEvent
import R7.ViewUtils
import app.dispatch.DeferredAction
import X6.AlertDialogBuilder
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.login.email.EmailAccessActivity
import kotlinx.coroutines.launch
import l5.EmailVerificationBlock
import n5.LoginResult
import transitions.ApplicationProvider

class EmailAccessClickHandler(
    private val activity: EmailAccessActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The loader is hidden for every login state, but only a LoginNavigation starts
                // another activity.
                val loginState = p1 as LoginState
                val binding = activity.binding!!
                binding.emailSignupLoader.setVisibility(View.GONE)
                if (loginState is LoginNavigation) {
                    activity.startActivity(
                        loginState.toIntent(activity),
                        if (loginState.isForward) {
                            // isForward chooses which pair of animation resources is passed for
                            // the transition.
                            ApplicationProvider.makeCustomAnimation(activity, 2130772031, 2130772025)
                        } else {
                            ApplicationProvider.makeCustomAnimation(activity, 2130772026, 2130772032)
                        },
                    )
                    // finishAffinity runs after the new activity is started, closing this activity
                    // and those below it in the same task.
                    if (loginState.clearTask) {
                        activity.finishAffinity()
                    }
                }
                return
            }

            1 -> {
                val loginResult = p1 as LoginResult
                val emailAndCode = loginResult.code
                // Too many attempts keeps the user on this screen behind a dialog and logs an
                // analytics event. Every other result shows its message, if there is one, and then
                // goes back.
                if (emailAndCode == LoginResult.TOO_MANY_ATTEMPTS) {
                    ViewUtils.hideKeyboard(activity)
                    val alertDialogBuilder = AlertDialogBuilder(activity)
                    alertDialogBuilder.setTitle(2132017813)
                    alertDialogBuilder.setMessage(2132017811)
                    alertDialogBuilder.setPositiveButton(2132017812)
                    alertDialogBuilder.setPositiveClickListener(
                        DeferredAction(activity, 11),
                    )
                    alertDialogBuilder.show()
                    activity.viewModel
                        .logEvent(AnalyticsEvent.SCREEN_LOGIN_EMAIL_ATTEMPT_ERROR, null)
                } else {
                    val messageRes = loginResult.messageRes
                    if (messageRes != null) {
                        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show()
                    }
                    val dispatcher = activity.onBackPressedDispatcher
                    dispatcher.onBackPressed()
                }
                return
            }

            2 -> {
                val binding = activity.binding!!
                val emailField = binding.emailInput
                // An empty field, or text that is blank or invalid after trimming, sets the error
                // state and returns before the loader appears. For example, "  " trims to "" and
                // is rejected.
                if (emailField.text != null) {
                    val text: CharSequence = emailField.text!!
                    if (text.length == 0) {
                        activity.updateErrorState(true)
                        return
                    }
                    val trimmed = emailField.text!!.toString().trim()
                    if (trimmed.length == 0 || ViewUtils.isEmailInvalid(trimmed)) {
                        activity.updateErrorState(true)
                        return
                    }
                }
                val loadingBinding = activity.binding!!
                val loadingView = loadingBinding.emailSignupLoader
                loadingView.setVisibility(View.VISIBLE)
                val emailAccessViewModel = activity.viewModel
                val emailBinding = activity.binding!!
                val email = emailBinding.emailInput.text.toString().trim()
                emailAccessViewModel.email = email
                // Launching in viewModelScope ties the verification job to the view model's
                // lifetime rather than to this click.
                emailAccessViewModel.viewModelScope.launch(
                    block = EmailVerificationBlock(emailAccessViewModel, email),
                )
                ViewUtils.hideKeyboard(activity)
                return
            }

            else -> {
                // Any kind other than 0 to 2 behaves as a back press.
                activity.onBackPressedDispatcher.onBackPressed()
                return
            }
        }
    }
}
