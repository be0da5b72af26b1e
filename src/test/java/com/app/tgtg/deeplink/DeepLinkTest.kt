/*
 * Opens the deep-link activity with ACTION_VIEW intents for each link form and checks which
 * activity it starts next and with which extras. open() returns the deep-link activity paired with
 * the intent it started, or null if it started none. started() asserts the target class, with the
 * link as the failure message, and returns that intent. Links with a missing or empty id, or an
 * unknown host, start the main activity instead.
 */
package com.app.tgtg.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.seltaria.list.FlashSalesListActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.webview.WebViewActivity
import contactus.ContactUsData
import contactus.ContactUsTopic
import ids.OrderId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private fun open(link: String): Pair<Activity, Intent?> {
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // Reading nextStartedActivity removes the start from the shadow's queue, and each open
        // builds a fresh activity, so starts from different links never mix.
        return activity to shadowOf(activity).nextStartedActivity
    }

    private fun started(link: String, screen: Class<*>): Intent {
        // !! fails the test when the link started nothing.
        val intent = open(link).second!!
        assertEquals(link, screen.name, intent.component!!.className)
        return intent
    }

    @Test
    fun eachLinkOpensItsScreenWithItsExtras() {
        // The code query value comes through as code, and IS_ONBOARDING must be false; the default
        // of true makes a missing extra fail.
        started("com.app.tgtg://voucher?code=SAVE10", VoucherActivity::class.java).let {
            assertEquals("SAVE10", it.getStringExtra("code"))
            assertFalse(it.getBooleanExtra("IS_ONBOARDING", true))
        }
        // The badge id is passed as badgeId, and Deeplink is recorded as where the screen was
        // opened from.
        started("com.app.tgtg://badge?id=b7", BadgesActivity::class.java).let {
            assertEquals("b7", it.getStringExtra("badgeId"))
            assertEquals("Deeplink", it.getStringExtra("openedFrom"))
        }
        // The filler_type query value is passed on unchanged as FILLER_TYPE.
        assertEquals("NEARBY", started("com.app.tgtg://bucket?filler_type=NEARBY", BrowseBucketActivity::class.java).getStringExtra("FILLER_TYPE"))
        assertEquals("FS", started("com.app.tgtg://flash_sales?filler_type=FS", FlashSalesListActivity::class.java).getStringExtra("FILLER_TYPE"))
        // A value query selects the missed-collection topic; without it the entry data is still
        // sent, but with a null topic.
        started("com.app.tgtg://contact_us?value=o1", ContactUsActivity::class.java).let {
            val data = it.getParcelableExtra<ContactUsData>("entryData")!!
            assertEquals(ContactUsTopic.MISSED_COLLECTION_CONTACT_AGAIN, data.topic)
            assertEquals("Deeplink", data.source)
        }
        assertNull(started("com.app.tgtg://contact_us", ContactUsActivity::class.java).getParcelableExtra<ContactUsData>("entryData")!!.topic)
        // source=widget becomes openedFrom Widget, enter_from stays unset and isFromDeeplink is
        // true.
        started("com.app.tgtg://item?id=42&source=widget", ItemViewActivity::class.java).let {
            assertEquals("Widget", it.getStringExtra("openedFrom"))
            assertNull(it.getStringExtra("enter_from"))
            assertTrue(it.getBooleanExtra("isFromDeeplink", false))
        }
        // The invite and invitation hosts open the same order screen but put the id under
        // different extra names.
        assertEquals("invite-1", started("com.app.tgtg://invite?id=invite-1", SurpriseBagOrderActivity::class.java).getStringExtra("invitationFromDeeplink"))
        assertEquals("inv-2", started("com.app.tgtg://invitation?id=inv-2", SurpriseBagOrderActivity::class.java).getStringExtra("invitationId"))
        // manufacturer=true sends an order link to the manufacturer screen with the id wrapped as
        // OrderId, while order_rating goes to the surprise-bag screen flagged as from a rating
        // notification.
        started("com.app.tgtg://order?id=o9&manufacturer=true", ManufacturerOrderActivity::class.java).let {
            assertEquals(OrderId("o9"), it.getParcelableExtra<OrderId>("ORDERID"))
            assertFalse(it.getBooleanExtra("from_rating_notification", true))
        }
        assertTrue(started("com.app.tgtg://order_rating?id=o9", SurpriseBagOrderActivity::class.java).getBooleanExtra("from_rating_notification", false))
        started("com.app.tgtg://orders", OrderListActivity::class.java)
        started("com.app.tgtg://store?id=s3", StoreViewActivity::class.java)
        // The url query value, itself a full address, comes through unchanged as URL.
        assertEquals("https://jobs.example.org", started("com.app.tgtg://career?url=https://jobs.example.org", WebViewActivity::class.java).getStringExtra("URL"))
        assertEquals("C0DE", started("com.app.tgtg://hidden_stores?code=C0DE", HiddenStoresActivity::class.java).getStringExtra("code"))
        // Without a code query no code extra is put at all, not even an empty one.
        assertFalse(started("com.app.tgtg://hidden_stores", HiddenStoresActivity::class.java).hasExtra("code"))
    }

    @Test
    fun anEmptyIdOrAnUnknownLinkFallsBackToTheStart() {
        // An item link without an id and a store link with an empty id fall back to the main
        // screen, just as an unknown host does.
        started("com.app.tgtg://item", MainActivity::class.java)
        started("com.app.tgtg://store?id=", MainActivity::class.java)
        started("com.app.tgtg://nothing", MainActivity::class.java)
        // A bucket link without filler_type finishes the deep-link activity; this test checks only
        // that.
        val (activity, _) = open("com.app.tgtg://bucket")
        assertTrue(activity.isFinishing)
    }
}
