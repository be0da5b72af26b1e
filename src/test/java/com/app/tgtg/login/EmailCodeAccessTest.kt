/*
 * Drives the email-code sign-in screen under Robolectric against the StubServer that
 * LoginServerTest starts. The server's codes map decides which code it accepts for an email. Each
 * test launches EmailCodeAccessActivity with the email extra, types into the code field and fires
 * the IME done action. It then waits with awaitNotNull, because the server's answer is delivered
 * through the looper. The tests cover a correct code leading to MainActivity with a stored token,
 * three wrong codes with retry hints followed by a dialog back to EmailAccessActivity, and the
 * info popup.
 */
package com.app.tgtg.login

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.UserRepository
import store.UserStore

@RunWith(RobolectricTestRunner::class)
class EmailCodeAccessTest : LoginServerTest() {
    private val email = "ann@example.com"

    /**
     * setup() takes the activity through create, start and resume, so binding is ready when this
     * returns. The email extra is the address the screen submits codes for.
     */
    private fun launch(): EmailCodeAccessActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(
            EmailCodeAccessActivity::class.java,
            Intent(app, EmailCodeAccessActivity::class.java).putExtra("email", email),
        ).setup().get()
    }

    /**
     * Submission goes through the editor action, not a button, so both steps are needed: setText
     * alone sends nothing.
     */
    private fun EmailCodeAccessActivity.enter(code: String) {
        binding!!.codeField.setText(code)
        binding!!.codeField.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * The error state is read from the input layout's background. Comparing constantState tells
     * whether the same drawable resource is set, since two getDrawable calls return distinct
     * objects.
     */
    private fun EmailCodeAccessActivity.errorShown() =
        binding!!.codeInputLayout.background.constantState == getDrawable(R.drawable.input_background_error)!!.constantState

    @Test
    fun theRightCodeSignsTheUserInAndOpensTheApp() {
        server.codes[email] = "123456"
        val activity = launch()
        activity.enter("123456")
        // The loading view is already visible right after submitting, before any looper idle lets
        // the answer come back.
        assertEquals(View.VISIBLE, activity.binding!!.loadingView.visibility)
        val next = awaitNotNull { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
        // The stored token must be one the server actually issued, not just any non-null value.
        assertTrue(UserStore().accessToken in server.accessTokens)
        assertEquals(email, UserRepository().getUser().email)
    }

    @Test
    fun wrongCodesShowTheRetryHintThreeTimesThenTheDialogBackToTheEmailScreen() {
        server.codes[email] = "123456"
        val activity = launch()
        val binding = activity.binding!!
        // Each wrong code must raise failedAttempts to exactly attempt before the assertions run.
        // Waiting for that equal value keeps the loop in step with the server's replies.
        for (attempt in 1..3) {
            activity.enter("000000")
            awaitNotNull { activity.failedAttempts.takeIf { it == attempt } }
            assertEquals(View.VISIBLE, binding.resendButton.visibility)
            assertEquals(View.VISIBLE, binding.hint.visibility)
            assertEquals(View.GONE, binding.loadingView.visibility)
            assertTrue(activity.errorShown())
            // Any edit clears the error background, and this is checked before the next attempt.
            binding.codeField.setText("1")
            assertFalse("typing clears the error", activity.errorShown())
            // Only the first round clicks resend. The server's codeRequests entry for the email
            // must then equal 1, and awaitNotNull returns as soon as that entry exists.
            if (attempt == 1) assertEquals("resend emails a new code", 1, binding.resendButton.performClick().let { awaitNotNull { server.codeRequests[email] } })
            // No dialog appears during the first three failures.
            assertNull(ShadowDialog.getLatestDialog())
        }
        // The fourth wrong code opens the dialog instead of another hint.
        activity.enter("000000")
        val dialog = awaitNotNull { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals(activity.getString(R.string.email_code_dialog_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val next = awaitNotNull { shadowOf(activity).nextStartedActivity }
        assertEquals(EmailAccessActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
        // The failed flow leaves no access token behind.
        assertNull(UserStore().accessToken)
    }

    @Test
    fun theInfoPopupShowsTheEmailAndCloses() {
        val activity = launch()
        activity.binding!!.infoButton.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        val title = popup.contentView.findViewById<TextView>(R.id.email_code_info_title)!!
        assertTrue(title.text.contains(email))
        popup.contentView.findViewById<View>(R.id.email_code_info_close_button)!!.performClick()
        assertFalse(popup.isShowing)
    }
}
