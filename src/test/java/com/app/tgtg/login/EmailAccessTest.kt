package com.app.tgtg.login

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EmailAccessTest : LoginServerTest() {
    private fun launch(): EmailAccessActivity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return Robolectric.buildActivity(EmailAccessActivity::class.java, Intent(context, EmailAccessActivity::class.java)).setup().get()
    }

    private fun EmailAccessActivity.submit(email: String) {
        binding!!.emailInput.setText(email)
        binding!!.btnSignup.performClick()
    }

    @Test
    fun validEmailIsSentAndOpensTheCodeScreen() {
        val activity = launch()
        val binding = activity.binding!!
        assertFalse(binding.btnSignup.isEnabled)
        binding.checkBox.performClick()
        assertTrue(binding.btnSignup.isEnabled)

        activity.submit("  ann@example.com ")
        assertEquals(View.VISIBLE, binding.emailSignupLoader.visibility)
        val next = awaitNotNull { shadowOf(activity).nextStartedActivity }
        assertEquals(EmailCodeAccessActivity::class.java.name, next.component!!.className)
        assertEquals("ann@example.com", next.getStringExtra("email"))
        assertTrue(server.sentCode("ann@example.com") != null)
        assertEquals(View.GONE, binding.emailSignupLoader.visibility)
    }

    @Test
    fun emptyBlankAndMalformedEmailsShowTheErrorAndSendNothing() {
        val activity = launch()
        activity.binding!!.checkBox.performClick()
        for (email in listOf("", "   ", "ann@example", "ann.example.com")) {
            activity.binding!!.errorView.visibility = View.GONE
            activity.submit(email)
            assertEquals(email, View.VISIBLE, activity.binding!!.errorView.visibility)
            assertTrue(email, activity.binding!!.emailSignupLoader.visibility != View.VISIBLE)
        }
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(server.sentCode(""))
    }

    @Test
    fun tooManyAttemptsShowsTheDialogWhoseOkHidesTheLoader() {
        repeat(LIMIT) { server.post("/auth/email/code", """{"email":"bob@example.com"}""") }
        val activity = launch()
        activity.binding!!.checkBox.performClick()
        activity.submit("bob@example.com")
        val dialog = awaitNotNull { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals(View.VISIBLE, activity.binding!!.emailSignupLoader.visibility)
        assertEquals(activity.getString(com.app.tgtg.R.string.email_attempts_dialog_title), shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(View.GONE, activity.binding!!.emailSignupLoader.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    private companion object {
        const val LIMIT = 5
    }
}
