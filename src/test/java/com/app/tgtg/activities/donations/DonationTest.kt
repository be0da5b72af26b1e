/*
 * Drives the donation screen under Robolectric against a stub server with a signed-in user. It
 * covers showing the item, loading it by id, the checkout sheet, a card payment and resuming a
 * stored payment. Helpers build the activity from an intent, fetch the donation item through the
 * app's own API client, find the payment fragment by tag and read its status text. The server
 * records requests, so tests can assert which endpoints were called and in what order.
 */
package com.app.tgtg.activities.donations

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.payment.resume.ResumePaymentData
import com.adyen.checkout.action.core.GenericActionComponent
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.payment.PaymentMethodInfo
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.settings.signedIn
import com.app.tgtg.settings.waitUntil
import dialogs.CheckoutDialogs
import ids.ItemId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import paymentfactory.PaymentFragment
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class DonationTest {
    private lateinit var server: StubServer
    /**
     * A getter, so each use reads the application of the running test rather than one captured
     * earlier.
     */
    private val module get() = (RuntimeEnvironment.getApplication() as App).appModule

    @Before
    fun start() {
        // The returned server is kept for request checks; stop() shuts it down through the static
        // stopServer.
        server = signedIn()
    }

    @After
    fun stop() {
        StubServer.stopServer()
        // Resets the action component's canned answer after every test, so an answer one test sets
        // does not carry into the next.
        GenericActionComponent.answerForTest("Refused")
    }

    /**
     * Returns the controller rather than the activity, so a test can deliver later intents through
     * newIntent.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(DonationActivity::class.java, intent).setup()

    private fun launch(intent: Intent) = start(intent).get()

    /**
     * runBlocking waits for the API call, so the extra already holds the fetched item d1 when the
     * activity is built.
     */
    private fun withDonation() = Intent().putExtra("donation", runBlocking { module.apiServiceProvider.get().getItem("d1") })

    /**
     * Null until the payment step adds the fragment; this is why callers poll with waitUntil or
     * use !!.
     */
    private fun DonationActivity.paymentFragment() = supportFragmentManager.findFragmentByTag("PaymentFragment") as PaymentFragment?

    private fun PaymentFragment.status() = requireView().findViewById<TextView>(R.id.paymentStatus)!!.text.toString()

    /**
     * Keeps only the last path segment of each recorded request, so a path ending in /postDonation
     * becomes postDonation.
     */
    private fun calls() = server.requests.map { it.path.substringAfterLast('/') }

    @Test
    fun donationShowsTheItemAndDonateOpensTheCheckout() {
        val activity = launch(withDonation())
        assertEquals("Food Bank - Copenhagen", activity.requireViewById<TextView>(R.id.storeName).text.toString())
        assertEquals("Your donation buys a meal for someone in need.", activity.requireViewById<TextView>(R.id.description).text.toString())
        // The looper is idled so that any fragment transaction the click queued is committed
        // before the lookup by tag.
        activity.requireViewById<View>(R.id.btnPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CHECKOUT") is CheckoutDialogs)
    }

    @Test
    fun itemIdIsLoadedFromTheServerAndNoExtraFinishes() {
        val loaded = launch(Intent().putExtra("itemId", ItemId("d1")))
        assertEquals("Food Bank - Copenhagen", loaded.requireViewById<TextView>(R.id.storeName).text.toString())

        // With neither a donation nor an itemId extra, the activity shows the generic error toast
        // and finishes.
        val empty = launch(Intent())
        assertTrue(empty.isFinishing)
        assertEquals(empty.getString(R.string.toast_something_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun checkoutOrdersPaysAndEndsUnpaid() {
        val activity = launch(withDonation())
        activity.requireViewById<View>(R.id.btnPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutDialogs
        // The payment fragment appears asynchronously after the pay click, so the test polls until
        // its view exists.
        sheet.requireView().findViewById<View>(R.id.payButton)!!.performClick()
        waitUntil { activity.paymentFragment()?.view != null }
        val payment = activity.paymentFragment()!!
        // Picks the listed payment method button whose text is Card; first throws if none matches.
        val card = payment.requireView().findViewById<LinearLayout>(R.id.paymentMethods)!!.children.first { (it as Button).text == "Card" }
        card.performClick()
        // With the action component answering Refused, the flow ends with that word in the status
        // text.
        waitUntil { payment.status().contains("Refused") }
        // Only donation calls are compared: the initial donation call must come before the payment
        // call, and neither may repeat.
        assertEquals(listOf("postInitialDonation", "postDonation"), calls().filter { it.contains("Donation") })
        assertEquals("The payment did not go through: Refused", payment.status())
        // The failed payment leaves no resume data stored in secure preferences.
        assertNull(module.securePreferencesProvider.get().resumePaymentData)
    }

    @Test
    fun storedPaymentResumesAndEachAnswerEndsInItsOutcome() {
        // Stores resume data for order o1 with a single card method and the return URI that the
        // test sends back below. The resumePaymentFlow extra then leads the activity to show the
        // payment fragment at start.
        module.securePreferencesProvider.get().resumePaymentData = ResumePaymentData(0, PaymentMethods(listOf(PaymentMethodInfo("scheme", "Card"))),
            "o1", "p1", "d1", "adyencheckout://com.app.tgtg.itemview", true, emptyList())
        val controller = start(withDonation().putExtra("resumePaymentFlow", true))
        val activity = controller.get()
        // Idling lets the payment fragment be added before it is fetched with !!.
        shadowOf(Looper.getMainLooper()).idle()
        val payment = activity.paymentFragment()!!
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("adyencheckout://com.app.tgtg.itemview"))

        // Each answer is set before the return intent goes in through newIntent, and the same
        // fragment shows each outcome in turn. Pending ends in the timeout text, Error shows the
        // retry text and button, and Authorised starts the post-purchase screen with isDonation
        // set.
        GenericActionComponent.answerForTest("Pending")
        controller.newIntent(back)
        assertEquals(activity.getString(R.string.payment_timeout), payment.status())
        GenericActionComponent.answerForTest("Error")
        controller.newIntent(back)
        assertEquals(activity.getString(R.string.payment_retry), payment.status())
        assertTrue(payment.requireView().findViewById<View>(R.id.retryButton)!!.isShown)
        GenericActionComponent.answerForTest("Authorised")
        controller.newIntent(back)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PostPurchaseActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isDonation", false))

        // A second activity resumes the same stored payment and is then handed a cancelled result.
        val cancelled = launch(withDonation().putExtra("resumePaymentFlow", true))
        shadowOf(Looper.getMainLooper()).idle()
        // onActivityResult is protected, so reflection calls it with request code 1245,
        // RESULT_CANCELED and no data intent.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(cancelled, 1245, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        // After the cancelled result the payment fragment is gone.
        assertNull(cancelled.paymentFragment())
    }
}
