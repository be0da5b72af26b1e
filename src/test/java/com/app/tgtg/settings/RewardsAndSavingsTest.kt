/*
 * Checks three profile screens backed by the stub server: special rewards, manage account and
 * money saved. Each test signs in through signedIn, builds the activity with Robolectric and waits
 * for server-driven state. Counting recorded requests in server.requests shows when and how often
 * a screen fetches.
 */
package com.app.tgtg.settings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import com.app.tgtg.model.remote.payment.Price
import formatting.PriceFormatter
import network.ApiService.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class RewardsAndSavingsTest {
    @After
    fun stop() = StubServer.stopServer()

    @Test
    fun specialRewardsLoadOnEveryResume() {
        val server = signedIn()
        // The controller is kept, rather than only the activity, so the test can pause and resume
        // the activity later.
        val controller = Robolectric.buildActivity(SpecialRewardsActivity::class.java).setup()
        waitUntil { controller.get().viewModel.rewards.value.isNotEmpty() }
        assertEquals("Free coffee", controller.get().viewModel.rewards.value.single().title)
        // Setup made one REWARDS request and the resume must make a second, which gives the count
        // of 2 awaited below.
        controller.pause().resume()
        waitUntil { server.requests.count { it.path == Paths.REWARDS } == 2 }
    }

    @Test
    fun manageAccountFetchesTheUserAndBackCloses() {
        val server = signedIn()
        val activity = Robolectric.buildActivity(ManageAccountActivity::class.java).setup().get()
        // The count must equal exactly 1 at some poll, so a screen that fetched the user twice
        // before the first poll would time out.
        waitUntil { server.requests.count { it.path == Paths.USER && it.method == "GET" } == 1 }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun moneySavedShowsTheServerTotalAndOneMonthPerPage() {
        signedIn()
        val activity = Robolectric.buildActivity(MoneySavedActivity::class.java).setup().get()
        val pager = activity.find<RecyclerView>(R.id.recyclerView)
        // The pager holds one page per month, and the seeded data gives two pages.
        waitUntil { pager.adapter!!.itemCount == 2 }
        val header = activity.find<android.view.View>(R.id.header).findViewById<TextView>(R.id.value)!!
        // The expected text is built with the app's own PriceFormatter rather than written out, so
        // the check does not depend on how the formatter renders the amount.
        assertEquals(PriceFormatter.formatPrice(Price("DKK", 48500, 2), 1), header.text.toString())
        // December has no bags, so its label speaks of subscriptions; November's of bags.
        val label = activity.find<TextView>(R.id.magicBagLabel)
        assertEquals(activity.getString(R.string.subscriptions_section_magic_bags), label.text)
        // Switches the label to page 1, the second month in the pager, without scrolling.
        activity.updateMagicBagLabel(1)
        assertEquals(activity.getString(R.string.magic_bag_section_magic_bags), label.text)
        // Robolectric records the started intent instead of launching MainActivity, so it can be
        // read from the shadow.
        activity.find<android.view.View>(R.id.actionButton).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
