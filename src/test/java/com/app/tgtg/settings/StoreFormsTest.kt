/*
 * Checks the store forms with Robolectric: recommending a store, store signup in a web view,
 * unlocking hidden stores by code and sharing an invite. Tests sign in through signedIn, drive the
 * screens and then read what reached the stub server from server.forms or server.requests. Any
 * answer that comes back asynchronously is awaited with waitUntil before it is checked.
 */
package com.app.tgtg.settings

import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import network.ApiService.Paths
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreSuccessFragment
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.customview.ActivityWebView
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.customview.PhoneInputView
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoreFormsTest {
    @After
    fun stop() = StubServer.stopServer()

    /**
     * The storeSignup extra selects the page: false, the default, opens the recommend form, and
     * true opens the signup web page, as the tests below use it.
     */
    private fun open(signup: Boolean = false) = Robolectric.buildActivity(
        StoreLoginActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), StoreLoginActivity::class.java).putExtra("storeSignup", signup),
    ).setup().get()

    /**
     * Writes into the EditText inside an InputFieldView instead of the custom view itself.
     */
    private fun StoreLoginActivity.type(id: Int, text: String) = find<InputFieldView>(id).editText.setText(text)

    @Test
    fun recommendFormNeedsAStoreNameChecksThePhoneAndSendsToSupport() {
        val server = signedIn()
        val activity = open()
        val next = activity.find<Button>(R.id.btnNext)
        // The phone field shows the +45 country code before anything is typed.
        assertEquals("+45", activity.find<PhoneInputView>(R.id.editPhoneNumber).countryCode.text.toString())
        assertFalse(next.isEnabled)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, activity.find<InputFieldView>(R.id.inputEmail).inputType)
        activity.type(R.id.inputStoreName, "Corner Cafe")
        // A store name alone enables next; the phone number is only checked when next is clicked.
        assertTrue(next.isEnabled)

        // Two digits are too short a phone number, so the click must show a toast and send no
        // form.
        activity.type(R.id.editPhoneNumber, "12")
        next.performClick()
        assertEquals(activity.getString(R.string.recommend_invalid_phone), ShadowToast.getTextOfLatestToast())
        assertTrue(server.forms.isEmpty())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.type(R.id.editPhoneNumber, "12345678")
        activity.type(R.id.inputFirstName, "Sam")
        next.performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is RecommendStoreSuccessFragment } }
        val message = server.forms.single()["message"]!!.jsonPrimitive.content
        // The phone must appear with its country code joined to the number, +45 followed by
        // 12345678. The message is also passed as the assertion text, so a failure prints what was
        // sent.
        assertTrue(message, message.contains("Corner Cafe") && message.contains("+4512345678") && message.contains("Sam"))
        // The back link on the success fragment closes the whole activity.
        activity.find<android.view.View>(R.id.tvBackReview).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signupPageLoadsFromTheUserSettingsAndItsBridgeCloses() {
        signedIn()
        val activity = open(signup = true)
        val web = activity.find<ActivityWebView>(R.id.webRegister)
        // The test server runs on a free port, yet the expected URL carries port 8765, so the
        // address must come from data the app loads, not from the running server.
        waitUntil { shadowOf(web).lastLoadedUrl == "http://127.0.0.1:8765/store-signup" }
        // Fetches the JavaScript interface registered as Android and calls close directly, as the
        // page's script would.
        val bridge = shadowOf(web).getJavascriptInterface("Android") as app.ui.listeners.JsBridge
        bridge.close()
        // Idles the looper so any work close posted to the main thread runs before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hiddenStoreCodeIsTrimmedCheckedByTheServerAndItsStoreShown() {
        val server = signedIn()
        // The code arrives with surrounding spaces and must be sent trimmed. The stub server
        // upper-cases a code before it looks it up, so lower-case bakery42 still matches.
        val intent = Intent(RuntimeEnvironment.getApplication(), HiddenStoresActivity::class.java).putExtra("code", " bakery42 ")
        val activity = Robolectric.buildActivity(HiddenStoresActivity::class.java, intent).setup().get()
        val input = activity.find<EditText>(R.id.codeInput)
        val result = activity.find<TextView>(R.id.resultText)
        activity.find<Button>(R.id.submitButton).performClick()
        waitUntil { result.text == activity.getString(R.string.hidden_stores_unlocked, "Corner Bakery - Nørrebro") }
        assertEquals("bakery42", server.requests.last { it.path == Paths.HIDDEN_STORES }.body["code"]!!.jsonPrimitive.content)
        // The loading overlay must be hidden again once the answer is shown.
        assertEquals(android.view.View.GONE, activity.binding.loadingView.visibility)

        input.setText("NOPE")
        // The keyboard's done action submits the code the way the button does.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { result.text == activity.getString(R.string.hidden_stores_wrong_code) }
        // A blank code is refused on the device: the message shows at once with no wait, and the
        // server still counts only two requests, the valid code and NOPE.
        input.setText("  ")
        activity.find<Button>(R.id.submitButton).performClick()
        assertEquals(activity.getString(R.string.hidden_stores_empty_code), result.text)
        assertEquals(2, server.requests.count { it.path == Paths.HIDDEN_STORES })
    }

    @Test
    fun inviteFriendsSharesTheCodeWithTheReferralLink() {
        signedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), InviteFriendsActivity::class.java).putExtra("openedFrom", "Discover")
        val activity = Robolectric.buildActivity(InviteFriendsActivity::class.java, intent).setup().get()
        assertEquals("WELCOME5", activity.find<TextView>(R.id.codeText).text)
        activity.find<Button>(R.id.shareButton).performClick()
        // The share button starts a chooser, and the actual share intent is wrapped in the
        // chooser's EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // As with the signup page, the link's fixed port shows it comes from loaded data, not from
        // the running server.
        assertTrue(text, text.contains("WELCOME5") && text.contains("http://127.0.0.1:8765/invite/ALEX1"))
    }
}
