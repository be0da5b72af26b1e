/*
 * Exercises the cards of the discover feed in the main activity against a stub server with a
 * signed-in user. Setup waits until the discover adapter holds more than five rows, and the tall
 * 1000x3000 dp screen keeps enough rows laid out for cards to be found as views. find() searches
 * the view tree depth-first for the first view of a given class, and started() takes the next
 * start recorded for the main activity. Each test clicks a card and checks the screen it starts,
 * the rows it removes or the settings it writes.
 */
package com.app.tgtg.discover

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.discover.DiscoverFragment
import app.discover.careers.CareersCardView
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.settings.signedIn
import com.app.tgtg.settings.waitUntil
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import settings.AppSettings
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h3000dp")
class DiscoverCardsTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = signedIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { rows().size > 5 }
    }

    @After
    fun stop() {
        StubServer.stopServer()
        // Clears api.url so the address does not outlast the stopped stub server.
        System.clearProperty("api.url")
    }

    /**
     * single() throws unless exactly one DiscoverFragment is attached.
     */
    private fun rows() = activity.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single().discoverAdapter.rows

    /**
     * Returns the view itself when it matches the class; otherwise it returns the first match
     * among its children in order, or null.
     */
    private fun <T : View> find(type: Class<T>, view: View = activity.window.decorView): T? =
        if (type.isInstance(view)) type.cast(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(type, g.getChildAt(it)) } }

    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun careersCardOpensItsPageAndItsCloseRemovesIt() {
        val card = find(CareersCardView::class.java)!!
        card.performClick()
        // The careers card opens its page as the started intent's data URI, which points at the
        // stub server.
        assertEquals("http://127.0.0.1:8765/careers", started().dataString)
        val before = rows().size
        // Closing removes exactly one row and stores the dismissal under a key prefixed with the
        // user id u1.
        card.binding.closeBtn.performClick()
        assertEquals(before - 1, rows().size)
        assertTrue(AppSettings.usersettings.getBoolean("u1_careersCardDismissed", false))
    }

    @Test
    fun seeAllOpensTheBrowseScreenOrTheNamedTab() {
        // requireViewById returns the first seeAll in the tree, which belongs to the near-you
        // bucket.
        activity.requireViewById<View>(R.id.seeAll).performClick()
        val intent = started()
        assertTrue(intent.component!!.className.endsWith("BrowseBucketActivity"))
        assertEquals("Near you", intent.getStringExtra("TITLE"))
        // Only children the list has laid out are searched, so the last seeAll found belongs to
        // the last bucket on screen, and it switches tabs rather than starting a screen.
        val rowsViews = activity.requireViewById<ViewGroup>(R.id.recyclerView)
        (0 until rowsViews.childCount).mapNotNull { rowsViews.getChildAt(it).findViewById<View?>(R.id.seeAll) }.last().performClick()
        assertEquals(Destination.MANUFACTURER, activity.currentTab)
    }

    @Test
    fun flashSaleCardsOpenTheirScreenShowTheOutOfTimeLookAndToastOffline() {
        val list = activity.requireViewById<ViewGroup>(R.id.flashSales)
        // Children are read by position after idling, so the order of the stub server's flash
        // sales decides which child is which.
        shadowOf(Looper.getMainLooper()).idle()
        val first = list.getChildAt(1)
        assertEquals(View.VISIBLE, list.getChildAt(2).requireViewById<View>(R.id.outOfTime).visibility)
        first.performClick()
        assertTrue(started().component!!.className.endsWith("SeltaRiaItemActivity"))
        // With no active network, the same click shows the offline toast.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        first.performClick()
        assertEquals(activity.getString(R.string.offline_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun donationInviteAndStoreReferralCardsOpenTheirScreens() {
        val names = listOf("DonationActivity", "InviteFriendsActivity", "WebViewActivity")
        // Each card is found by the text of the first TextView inside it, so the title must match
        // exactly and must be the card's first text.
        listOf("Donate a meal", "Invite friends", "Know a store?").zip(names).forEach { (title, screen) ->
            val list = activity.requireViewById<ViewGroup>(R.id.recyclerView)
            (0 until list.childCount).map { list.getChildAt(it) }.first { v -> find(android.widget.TextView::class.java, v)?.text == title }.performClick()
            val intent = started()
            assertTrue(intent.component!!.className.endsWith(screen))
            // Only the store-referral page carries STORE_REFERRAL; the donation intent is built
            // into a real activity to check that it carries the item its description needs.
            if (screen == "WebViewActivity") assertTrue(intent.getBooleanExtra("STORE_REFERRAL", false))
            if (screen == "DonationActivity") {
                val donation = Robolectric.buildActivity(DonationActivity::class.java, intent).setup().get()
                assertEquals("Your donation buys a meal for someone in need.", donation.binding.donationContent.description.text.toString())
            }
        }
    }
}
