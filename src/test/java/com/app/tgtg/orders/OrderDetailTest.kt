/*
 * Checks the order detail screens: loading an order from the server, cancelling it, and how
 * OrderDetailView renders status, pickup time and charity documents. sheet() binds an Order
 * directly into an OrderDetailView set as a CharityOrderActivity's content, so those rendering
 * cases need no sign-in. openSignedIn() opens SurpriseBagOrderActivity for o1 and waits for the
 * server's data. Times depend on the default time zone, so tests set it, and stop() restores the
 * zone saved when the instance was created.
 */
package com.app.tgtg.orders

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.di.openOrder
import app.orderdetail.OrderDetailView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.settings.signedIn
import com.app.tgtg.settings.waitUntil
import ids.OrderId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import kotlinx.serialization.json.jsonPrimitive
import stubs.server.StubServer
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    /**
     * Captured when the test instance is created, before any test changes the default zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun stop() {
        StubServer.stopServer()
        TimeZone.setDefault(zone)
    }

    private fun CharityOrderActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * The activity only hosts the view; setContentView replaces its layout, so text() reads what
     * bindOrder produced.
     */
    private fun sheet(order: Order): CharityOrderActivity {
        val activity = Robolectric.buildActivity(CharityOrderActivity::class.java).setup().get()
        OrderDetailView(activity).also { activity.setContentView(it) }.bindOrder(order)
        return activity
    }

    private fun openSignedIn(): SurpriseBagOrderActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SurpriseBagOrderActivity::class.java).putExtra("ORDERID", OrderId("o1"))
        val activity = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, intent).setup().get()
        // An empty store name means the server's order has not been bound yet.
        waitUntil { activity.text(R.id.tvStoreName).isNotEmpty() }
        return activity
    }

    @Test
    fun anOrderOpensWithItsDetailsFromTheServer() {
        // The zone is set before the screen opens, because the pickup time shown depends on it.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Copenhagen"))
        signedIn()
        val activity = openSignedIn()
        assertEquals("Corner Bakery - Nørrebro", activity.text(R.id.tvStoreName))
        assertEquals("Pick up 17:00 – 18:00", activity.text(R.id.tvCollectTime))
        assertEquals("Nørrebrogade 10, 2200 København", activity.text(R.id.tvStoreAddress))
        assertEquals("Total", activity.text(R.id.tvAmountLabel))
    }

    @Test
    fun cancellingAnOrderCancelsItOnTheServer() {
        val server = signedIn()
        val activity = openSignedIn()
        activity.requireViewById<View>(R.id.tvCancelAction).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { activity.text(R.id.tvOrderStatus).startsWith("Cancelled") }
        // The server stores the order as REFUNDED_OR_CANCELLED, which the screen shows as a status
        // starting with "Cancelled".
        assertEquals("REFUNDED_OR_CANCELLED", server.orders.getValue("o1")["state"]!!.jsonPrimitive.content)
        assertTrue(activity.text(R.id.tvOrderStatus).startsWith("Cancelled"))
        // A cancelled order no longer offers the cancel action.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.cancelLayout).visibility)
    }

    @Test
    fun statusTextFollowsTheOrderState() {
        // In UTC, the purchase at 10:00Z shows as 10:00 and the pickup start at 16:00Z as 16:00 in
        // the texts below.
        val base = Order(orderId = "o", timeOfPurchase = "2026-12-01T10:00:00Z", pickupInterval = PickupInterval("2026-12-01T16:00:00Z", "2026-12-01T17:00:00Z"))
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // ACTIVE is left out; every other state gets its own sheet, and the texts are keyed by
        // state.
        val texts = OrderState.entries.filter { it != OrderState.ACTIVE }.associateWith { sheet(base.copy(state = it)).text(R.id.tvOrderStatus) }
        // PICKED_UP and UNCOLLECTED show the pickup start, while DONE, EXPIRED and both cancel
        // states show the purchase time.
        assertEquals("Collected at 16:00", texts[OrderState.PICKED_UP])
        assertEquals("Collected, ordered at 10:00", texts[OrderState.DONE])
        assertEquals("Expired, ordered at 10:00", texts[OrderState.EXPIRED])
        assertEquals("Cancelled, ordered at 10:00", texts[OrderState.CANCELLED])
        assertEquals("Cancelled, ordered at 10:00", texts[OrderState.REFUNDED_OR_CANCELLED])
        assertEquals("Not collected, pick-up was at 16:00", texts[OrderState.UNCOLLECTED])
    }

    @Test
    fun pickupWindowShowsTheStoreZoneOnlyWhenItDiffers() {
        val order = Order(orderId = "o", state = OrderState.DONE, storeTimeZone = "Europe/Copenhagen", pickupInterval = PickupInterval("2026-12-01T16:00:00Z", "2026-12-01T17:00:00Z"))
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
        // In December London is UTC+0 and Copenhagen UTC+1, so 16:00Z is 16:00 locally and 17:00
        // at the store. Because the zones differ, both windows are shown with the store's offset.
        assertEquals("Pick up 16:00 – 17:00 your time (17:00 – 18:00 store time, GMT+01:00)", sheet(order).text(R.id.tvCollectTime))
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        // Paris shares Copenhagen's offset in December, so a single window, 17:00 – 18:00, is
        // shown.
        assertEquals("Pick up 17:00 – 18:00", sheet(order).text(R.id.tvCollectTime))
    }

    @Test
    fun aCharityOrderLinksItsManifest() {
        val order = Order(orderId = "c1", state = OrderState.ACTIVE, orderType = OrderType.CHARITY, pickupInterval = PickupInterval("2030-01-01T10:00:00Z", "2030-01-01T11:00:00Z"),
            additionalOrderInformation = com.app.tgtg.model.remote.order.AdditionalOrderInformation(manifestUrl = "https://example.org/m.pdf"))
        val activity = sheet(order)
        assertEquals("Download the donation manifest", activity.text(R.id.tvCharityDocuments))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.charityDocumentsLayout).visibility)
        // A charity order shows no amount rows.
        assertEquals(0, activity.requireViewById<android.view.ViewGroup>(R.id.amountContainer).childCount)
    }

    @Test
    fun aCharityOrderOpensOnItsScreenAndLinksItsGeneratedPickupDocumentFromTheServer() {
        signedIn()
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // openOrder chooses the screen from the order type, so a CHARITY order starts
        // CharityOrderActivity, whose intent is then used to build it.
        openOrder(host, "o2", orderType = OrderType.CHARITY)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CharityOrderActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(CharityOrderActivity::class.java, intent).setup().get()
        // The pick-up document text appears only once the server's order o2 has loaded.
        waitUntil { activity.text(R.id.tvCharityDocuments) == "Download the pick-up document" }
        val text = activity.requireViewById<TextView>(R.id.tvCharityDocuments).text as android.text.Spanned
        // The link is a ClickableSpan inside the text, so its onClick is called directly; single()
        // requires exactly one such span.
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).single().onClick(activity.requireViewById(R.id.tvCharityDocuments))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CharityDocumentsActivity::class.java.name, next.component!!.className)
        assertEquals("http://127.0.0.1:8765/documents/o2-pickup.pdf", next.getStringExtra("url"))
    }
}
