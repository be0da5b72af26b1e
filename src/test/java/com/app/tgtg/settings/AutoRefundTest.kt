/*
 * Opens the contact form for order o1, follows its auto-refund button to AutoRefundActivity, and
 * checks which refund type each of that screen's two buttons sends. refundWith reads the last
 * REFUND request the server recorded, so the server field must be set by signedIn() before it
 * runs.
 */
package com.app.tgtg.settings

import android.content.Intent
import android.widget.Button
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import contactus.ContactUsData
import kotlinx.serialization.json.jsonPrimitive
import network.ApiService.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class AutoRefundTest {
    @After
    fun stop() = StubServer.stopServer()

    private lateinit var server: StubServer

    /**
     * Returns the refund type sent by the click. Each call builds new activities, and last picks
     * the most recent REFUND request, so the second call reads its own request.
     */
    private fun refundWith(button: Int): String {
        // The contact form opened for an order (as its deep link opens it) offers that order's refund.
        val form = Intent(RuntimeEnvironment.getApplication(), ContactUsActivity::class.java).putExtra("entryData", ContactUsData(value = "o1"))
        val contactUs = Robolectric.buildActivity(ContactUsActivity::class.java, form).setup().get()
        contactUs.find<Button>(R.id.btnAutoRefund).performClick()
        val intent = shadowOf(contactUs).nextStartedActivity
        assertEquals(AutoRefundActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(AutoRefundActivity::class.java, intent).setup().get()
        activity.find<Button>(button).performClick()
        // The screen finishes after the refund succeeds, so waiting for that also waits for the
        // request to be recorded.
        waitUntil { activity.isFinishing }
        val body = server.requests.last { it.path == Paths.REFUND }.body
        assertEquals("o1", body["orderId"]!!.jsonPrimitive.content)
        return body["type"]!!.jsonPrimitive.content
    }

    @Test
    fun eachButtonSendsItsRefundTypeAndSuccessCloses() {
        server = signedIn()
        assertEquals("BUSINESS", refundWith(R.id.refundButton))
        assertEquals("USER", refundWith(R.id.upsellPositive))
    }
}
