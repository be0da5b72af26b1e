/*
 * Handles the code entry screen's events through one callable whose kind picks the branch:
 * login-state navigation, login results, an explanation popup, clearing the code field, and, for
 * any other kind, a back press. Wrong-code results share the activity's failedAttempts counter
 * across calls, so the response changes as failures accumulate. The popup branch reads the email
 * stored on the view model and builds a window sized from the display. Binding is dereferenced
 * with !! in most branches, so calls must come while the activity's views exist.
 */
package watchers

import android.view.Gravity
import B7.LoginNavigation
import B7.LoginState
import analytics.AnalyticsEvent
import R7.ViewUtils
import X6.AlertDialogBuilder
import X6.PopupContentView
import android.graphics.Point
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import app.dispatch.CallbackDispatcher
import app.dispatch.DeferredAction
import n5.LoginResult
import transitions.ApplicationProvider
import w4.FoodSafetyClickListener

class EmailCodeAccessClickHandler(
        private val activity: EmailCodeAccessActivity,
        private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val loginState = p1 as LoginState
                val binding = activity.binding!!
                binding.loadingView.setVisibility(View.GONE)
                // The loader is hidden for every state, but only a LoginNavigation starts another
                // activity, with isForward choosing the pair of animation resources.
                if (loginState is LoginNavigation) {
                    activity.startActivity(
                            loginState.toIntent(activity),
                            if (loginState.isForward) {
                                ApplicationProvider.makeCustomAnimation(
                                        activity,
                                        2130772025,
                                        2130772031
                                )
                            } else {
                                ApplicationProvider.makeCustomAnimation(
                                        activity,
                                        2130772026,
                                        2130772032
                                )
                            },
                    )
                    // clearTask takes precedence. removeTask is checked only when clearTask is
                    // false, and finishAndRemoveTask also removes the task from the recents list.
                    if (loginState.clearTask) {
                        activity.finishAffinity()
                    } else if (loginState.removeTask) {
                        activity.finishAndRemoveTask()
                    }
                }
            }

            1 -> {
                val loginResult = p1 as LoginResult
                val emailAndCode = loginResult.code
                // Only WRONG_CODE is handled; any other result code leaves the screen unchanged.
                if (emailAndCode == LoginResult.WRONG_CODE) {
                    val binding = activity.binding!!
                    val loadingView = binding.loadingView
                    loadingView.setVisibility(View.GONE)

                    // The first three failures reveal the retry views, later ones open a dialog.
                    if (activity.failedAttempts++ < 3) {
                        val resendBinding = activity.binding!!
                        val resendButton = resendBinding.resendButton
                        resendButton.setVisibility(View.VISIBLE)

                        val hintBinding = activity.binding!!
                        val hint = hintBinding.hint
                        hint.setVisibility(View.VISIBLE)

                        val codeBinding = activity.binding!!
                        // The code input's background is replaced with a drawable resource after a
                        // wrong code.
                        val drawable = activity.getDrawable(2131231607)
                        codeBinding.codeInputLayout.setBackground(drawable)
                    } else {
                        ViewUtils.hideKeyboard(activity)
                        val alertDialogBuilder = AlertDialogBuilder(activity)
                        alertDialogBuilder.setTitle(2132017809)
                        alertDialogBuilder.setMessage(2132017808)
                        alertDialogBuilder.setPositiveButton(2132017807)
                        alertDialogBuilder.setPositiveClickListener(
                                DeferredAction(activity, 12),
                        )
                        alertDialogBuilder.show()
                        activity.viewModel
                                .logEvent(AnalyticsEvent.SCREEN_LOGIN_CODE_ATTEMPT_ERROR, null)
                    }
                }
            }

            2 -> {
                // The popup is built only when the view model holds an email; with none, this kind
                // does nothing.
                val email = activity.viewModel.email
                if (email != null) {
                    val popupContentView = PopupContentView(activity)
                    val point = Point()
                    val windowManager = activity.getWindowManager()
                    val defaultDisplay = windowManager.getDefaultDisplay()
                    // getSize fills the point with the display's width and height in pixels.
                    defaultDisplay.getSize(point)
                    // The width is the smaller of the screen width minus 64dp and 400dp. On a
                    // 1080px-wide screen at 3x density that is min(888, 1200) = 888px. The height
                    // of -2 is WRAP_CONTENT.
                    val popupWindow =
                            PopupWindow(
                                    popupContentView,
                                    minOf(point.x - ViewUtils.dpToPx(64), ViewUtils.dpToPx(400)),
                                    -2
                            )
                    popupWindow.setAnimationStyle(2130771997)
                    val content = activity.findViewById<View>(android.R.id.content)
                    // The popup is centred with no offset.
                    popupWindow.showAtLocation(content, Gravity.CENTER, 0, 0)
                    popupWindow.setFocusable(true)
                    // maxHeight is the screen height minus 64dp and is handed to the content view
                    // as its height limit.
                    val maxHeight = point.y - ViewUtils.dpToPx(64)
                    val context = popupContentView.getContext()
                    // The layout is inflated into the content view after the window is already
                    // showing, so the popup fills in once it is on screen.
                    View.inflate(context, 2131558610, popupContentView)
                    popupContentView.contentHeight = maxHeight
                    val title = popupContentView.findViewById<TextView>(2131363854)
                    if (title != null) {
                        val emailCodeExplanation = popupContentView.getResources().getString(2132018543)
                        // The stored email is substituted into the explanation string with
                        // String.format.
                        title.text = String.format(emailCodeExplanation, email)
                    }
                    // The close icon and the close button get different listener objects, each
                    // given the popup window.
                    val popupCloseIcon = popupContentView.findViewById<View>(2131362022)
                    ViewUtils.setOnClick(
                            popupCloseIcon,
                            FoodSafetyClickListener(13, popupWindow, activity),
                    )
                    val closeButton = popupContentView.findViewById<View>(2131362025)
                    val closeAction = CallbackDispatcher(popupWindow, 6)
                    ViewUtils.setOnClick(closeButton, closeAction)
                    ViewUtils.setupPopup(popupWindow)
                }
            }

            3 -> {
                val binding = activity.binding!!
                val codeField = binding.codeField
                // Clearing the code field leaves the failed-attempt count unchanged.
                codeField.setText("")
            }

            else -> {
                // Any kind other than 0 to 3 behaves as a back press.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
