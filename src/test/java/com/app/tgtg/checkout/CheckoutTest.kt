package com.app.tgtg.checkout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import base.BaseFragment
import callbacks.CheckoutCallbacks
import com.adyen.checkout.action.core.GenericActionComponent
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import com.app.tgtg.settings.signedIn
import com.app.tgtg.settings.waitUntil
import dialogs.CheckoutDialogs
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
import payment.ItemActionListener
import paymentfactory.PaymentFragment
import stubs.server.StubServer

/** A checkout host as the donation and flash-sale screens are one. */
class CheckoutHostActivity : u4.BaseActivity(), ItemActionListener {
    override fun inject() = Unit
    private fun payment() = supportFragmentManager.findFragmentByTag("PaymentFragment") as BaseFragment?
    override fun showCheckoutWithUrl(item: BasicItem, message: String?, advancedNotice: Boolean) =
        CheckoutDialogs.newDialog(item, message, "adyencheckout://com.app.tgtg.itemview", advancedNotice, CheckoutCallbacks()).show(supportFragmentManager, "CHECKOUT")
    override fun showCheckout(item: BasicItem, payload: String?) = Unit
    override fun showRedirectCheckout(item: BasicItem, payload: String?) = Unit
    override fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        payment()?.handlePaymentAction(provider, action, payload)
    }
    override fun dismissPaymentFragment() {
        payment()?.dismiss()
    }
}

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private lateinit var server: StubServer
    private val module get() = (RuntimeEnvironment.getApplication() as App).appModule

    @Before
    fun start() {
        server = signedIn()
    }

    @After
    fun stop() {
        StubServer.stopServer()
        GenericActionComponent.answerForTest("Refused")
    }

    private fun PaymentFragment.status() = requireView().findViewById<TextView>(R.id.paymentStatus)!!.text.toString()

    /** Opens the checkout for the charity item, orders it and pays by card. */
    private fun pay(host: CheckoutHostActivity): PaymentFragment {
        host.showCheckoutWithUrl(runBlocking { module.apiServiceProvider.get().getItem("d1") }, null, false)
        shadowOf(Looper.getMainLooper()).idle()
        (host.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutDialogs).requireView().findViewById<View>(R.id.payButton)!!.performClick()
        waitUntil { (host.supportFragmentManager.findFragmentByTag("PaymentFragment") as PaymentFragment?)?.view != null }
        val payment = host.supportFragmentManager.findFragmentByTag("PaymentFragment") as PaymentFragment
        payment.requireView().findViewById<LinearLayout>(R.id.paymentMethods)!!.children.first { (it as Button).text == "Card" }.performClick()
        waitUntil { payment.status().isNotEmpty() && payment.status() != host.getString(R.string.payment_processing) }
        return payment
    }

    @Test
    fun orderAndPaymentReachTheServerAndEndUnpaid() {
        val payment = pay(Robolectric.buildActivity(CheckoutHostActivity::class.java).setup().get())
        assertEquals(listOf("postInitialDonation", "postDonation"), server.requests.map { it.path.substringAfterLast('/') }.filter { it.contains("Donation") })
        assertEquals("The payment did not go through: Refused", payment.status())
        assertNull(module.securePreferencesProvider.get().resumePaymentData)
    }

    @Test
    fun eachAnswerEndsInItsOutcome() {
        val host = Robolectric.buildActivity(CheckoutHostActivity::class.java).setup().get()
        val payment = pay(host)
        val back = Intent(Intent.ACTION_VIEW)
        GenericActionComponent.answerForTest("Pending")
        payment.handleNewIntent(back)
        assertEquals(host.getString(R.string.payment_timeout), payment.status())
        GenericActionComponent.answerForTest("Error")
        payment.handleActivityResult(Activity.RESULT_OK, back)
        assertEquals(host.getString(R.string.payment_retry), payment.status())
        assertTrue(payment.requireView().findViewById<View>(R.id.retryButton)!!.isShown)
        GenericActionComponent.answerForTest("Authorised")
        payment.handleNewIntent(back)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(PostPurchaseActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isDonation", false))

        GenericActionComponent.answerForTest("Refused")
        val cancelled = pay(Robolectric.buildActivity(CheckoutHostActivity::class.java).setup().get())
        cancelled.handleActivityResult(Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!cancelled.isAdded)
    }
}
