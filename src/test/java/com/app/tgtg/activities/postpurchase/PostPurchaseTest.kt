/*
 * Steps through the post-purchase flow against a stub server with a signed-in user: the
 * notification prompt, the phone explanation, the phone prompt and the donation success screen.
 * The click helper idles the main looper so fragment changes settle, and shown() reads the
 * fragment placed in the content container. The phone number the flow saves is read back from the
 * stub server's stored user record.
 */
package com.app.tgtg.activities.postpurchase

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment
import com.app.tgtg.settings.signedIn
import com.app.tgtg.settings.waitUntil
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.UserRepository
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class PostPurchaseTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = signedIn()
    }

    @After
    fun stop() = StubServer.stopServer()

    /**
     * isDonation decides which screen opens first: false gives the notification prompt, and true
     * gives the donation success screen.
     */
    private fun launch(isDonation: Boolean = false) =
        Robolectric.buildActivity(PostPurchaseActivity::class.java, Intent().putExtra("isDonation", isDonation)).setup().get()

    private fun PostPurchaseActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(android.R.id.content)

    private fun PostPurchaseActivity.click(id: Int) {
        requireViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Finds the stub server's user record by the signed-in test email and returns its phoneNumber
     * as text, or null if unset; first throws if no user has that email.
     */
    private fun phoneSent(): String? = server.users.values.first { it["email"]?.jsonPrimitive?.content == "alex@example.com" }["phoneNumber"]?.jsonPrimitive?.content

    @Test
    fun notificationPromptAsksForThePermissionAndNotNowMovesOn() {
        val enabled = launch()
        // The primary button on the notification prompt requests exactly one permission, and it
        // must be POST_NOTIFICATIONS.
        enabled.click(R.id.primaryButton)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(enabled).lastRequestedPermission.requestedPermissions.single())

        val skipped = launch()
        skipped.click(R.id.secondaryButton)
        assertTrue(skipped.shown() is PhoneExplanationFragment)
    }

    @Test
    fun typedPhoneNumberIsSentAndSkipSendsMinusOne() {
        val activity = launch()
        // Not now on the notification prompt, then the primary button on the explanation, reaches
        // the phone prompt with the country code already filled.
        activity.click(R.id.secondaryButton)
        activity.click(R.id.primaryButton)
        assertTrue(activity.shown() is PhonePromptFragment)
        assertEquals("45", activity.requireViewById<EditText>(R.id.countryCodeField).text.toString())
        activity.requireViewById<EditText>(R.id.phoneField).setText("12345678")
        // Saving is asynchronous, so the test waits for the activity to finish before reading the
        // server.
        activity.requireViewById<android.view.View>(R.id.nextButton).performClick()
        waitUntil { activity.isFinishing }
        assertEquals("12345678", phoneSent())

        val skipping = launch()
        skipping.click(R.id.secondaryButton)
        skipping.click(R.id.primaryButton)
        skipping.requireViewById<android.view.View>(R.id.skipButton).performClick()
        waitUntil { skipping.isFinishing }
        // The second run updates the same user record, so the read sees the value the skip stored.
        assertEquals("-1", phoneSent())
    }

    @Test
    fun phonePromptWithoutACountryCodeSuggestionLeavesTheFieldEmpty() {
        // Copies the saved settings with only the suggestion set to null and saves them back
        // before launch.
        UserRepository().run { saveUserSettings(getUserSettings().copy(phoneCountryCodeSuggestion = null)) }
        val activity = launch()
        activity.click(R.id.secondaryButton)
        activity.click(R.id.primaryButton)
        assertEquals("", activity.requireViewById<EditText>(R.id.countryCodeField).text.toString())
    }

    @Test
    fun phoneExplanationNotNowClosesTheSteps() {
        val activity = launch()
        activity.click(R.id.secondaryButton)
        // The first secondaryButton moves on to the explanation screen; the second, on that
        // screen, ends the flow.
        activity.click(R.id.secondaryButton)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun donationSuccessContinueClosesTheHost() {
        // The donation success screen has its own continue button, which finishes the activity.
        val activity = launch(isDonation = true)
        activity.click(R.id.btnContinue)
        assertTrue(activity.isFinishing)
    }
}
