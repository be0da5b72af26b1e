/*
 * Drives the email sign-in screen against the stub server held in the inherited server field. The
 * signup button stays disabled until the checkbox is ticked; a valid address is trimmed, sent and
 * followed by the code screen; malformed input shows an error without any request; and an address
 * already at the attempt limit gets a dialog instead. Each test builds the activity with launch
 * and enters addresses with submit, then waits on asynchronous results with awaitNotNull and idle.
 */
package com.app.tgtg.login

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class EmailAccessTest : LoginServerTest() {
    private fun launch(): EmailAccessActivity = Robolectric.buildActivity(
        EmailAccessActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EmailAccessActivity::class.java),
    ).setup().get()

    /**
     * Idling the looper for one second between typing and clicking lets work the screen delays
     * after a text change finish, so the click acts on the address just typed.
     */
    private fun EmailAccessActivity.submit(email: String) {
        binding!!.emailInput.setText(email)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        binding!!.btnSignup.performClick()
    }

    @Test
    fun aValidEmailIsSentAndTheCodeScreenFollows() {
        val activity = launch()
        val binding = activity.binding!!
        assertFalse(binding.btnSignup.isEnabled)
        binding.checkBox.performClick()
        assertTrue(binding.btnSignup.isEnabled)

        // Spaces around the address are trimmed before sending; the loader shows while the request
        // runs and is hidden again once the code screen has started.
        activity.submit("  ann@example.com ")
        assertEquals(View.VISIBLE, binding.emailSignupLoader.visibility)
        val next = awaitNotNull { shadowOf(activity).nextStartedActivity }
        assertEquals(EmailCodeAccessActivity::class.java.name, next.component!!.className)
        assertEquals("ann@example.com", next.getStringExtra("email"))
        assertTrue("ann@example.com" in server.codes)
        assertEquals(View.GONE, binding.emailSignupLoader.visibility)
    }

    @Test
    fun emptyBlankOrMalformedEmailsShowTheErrorAndSendNothing() {
        val activity = launch()
        activity.binding!!.checkBox.performClick()
        // Empty, blank, no-dot and no-at-sign inputs each show the error and keep the loader
        // hidden; the email is the assertion message, so a failure names the case.
        for (email in listOf("", "   ", "ann@example", "ann.example.com")) {
            activity.submit(email)
            assertEquals(email, View.VISIBLE, activity.binding!!.errorView.visibility)
            assertTrue(email, activity.binding!!.emailSignupLoader.visibility != View.VISIBLE)
        }
        activity.submit("ann@example.com")
        assertEquals(View.GONE, activity.binding!!.errorView.visibility)
        awaitNotNull { shadowOf(activity).nextStartedActivity }
        // Only the final valid address reached the server, so none of the rejected ones sent a
        // request.
        assertEquals(setOf("ann@example.com"), server.codeRequests.keys)
    }

    @Test
    fun tooManyAttemptsShowsTheDialogWhoseOkHidesTheLoader() {
        // Setting bob's request count to MAX_CODE_REQUESTS puts the address at the limit before
        // the first submit.
        server.codeRequests["bob@example.com"] = StubServer.MAX_CODE_REQUESTS
        val activity = launch()
        activity.binding!!.checkBox.performClick()
        activity.submit("bob@example.com")
        val dialog = awaitNotNull { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals(activity.getString(R.string.email_attempts_dialog_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // The loader stays visible while the dialog is open and is hidden only by its positive
        // button; no screen is started and the activity stays open.
        assertEquals(View.VISIBLE, activity.binding!!.emailSignupLoader.visibility)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(View.GONE, activity.binding!!.emailSignupLoader.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
