/*
 * Exercises the flash-sale favourites list against the stub server: how cards look for running and
 * expired sales, opening an item, removing a favourite with the heart, reloading on resume, and a
 * countdown running out. Each test starts from signedIn(), whose returned server has its
 * favourites map edited before the activity is built, and waits for the adapter to fill before
 * reading cards. Cards are read only after a forced measure and layout, because RecyclerView
 * creates no child views until it has been laid out. The stub server is stopped after every test.
 */
package com.app.tgtg.itemview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.settings.signedIn
import com.app.tgtg.settings.waitUntil
import databinding.FlashSalesItemBinding
import ids.ItemId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import seltaria.SeltaRiaViewHolder
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FlashSaleFavouritesTest {
    @After
    fun stop() = StubServer.stopServer()

    /**
     * Lays the list out at a fixed 1080 by 1920 pixels so its children exist, then returns the
     * binding of the child at position i; the cast assumes every row is a SeltaRiaViewHolder.
     */
    private fun RecyclerView.card(i: Int): FlashSalesItemBinding {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (getChildViewHolder(getChildAt(i)) as SeltaRiaViewHolder).binding
    }

    @Test
    fun cardsShowCountdownOrOutOfTimeOpenTheItemAndTheHeartRemovesTheFavourite() {
        val server = signedIn()
        // Adding f2 to u1's favourites gives two cards: f1 first with a running countdown, f2
        // second and out of time.
        server.favorites.getValue("u1") += "f2"
        val controller = Robolectric.buildActivity(SeltaRiaFavoritesListActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { activity.adapter.itemCount == 2 }
        val list = activity.binding.recyclerView
        val active = list.card(0)
        val over = list.card(1)
        assertTrue(active.collectTimer.visibility == View.VISIBLE && active.outOfTime.visibility == View.GONE)
        assertTrue(over.outOfTime.visibility == View.VISIBLE && over.inactiveOverlay.visibility == View.VISIBLE)
        active.card.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(SeltaRiaItemActivity::class.java.name, opened.component!!.className)
        assertEquals(ItemId("f1"), opened.getParcelableExtra<ItemId>("item_id"))
        // The heart on the expired card removes f2 on the server and from the adapter, leaving
        // only f1.
        over.favIcon.performClick()
        waitUntil { "f2" !in server.favorites.getValue("u1") }
        assertEquals(listOf("f1"), activity.adapter.items.map { (it as com.app.tgtg.model.remote.item.response.SeltaRiaItem).information.itemId })
        // Counts the favourites loads so far; pausing and resuming must send at least one more,
        // and afterwards the status flow must have exactly one subscriber, so resuming does not
        // add a second collector.
        val loads = server.requests.count { it.path.startsWith("api/item/v1/favorites") }
        controller.pause().resume()
        waitUntil { server.requests.count { it.path.startsWith("api/item/v1/favorites") } > loads }
        waitUntil { activity.viewModel.status.subscriptionCount.value == 1 }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun countdownEndsInTheOutOfTimeLook() {
        val server = signedIn()
        val activity = Robolectric.buildActivity(SeltaRiaFavoritesListActivity::class.java).setup().get()
        waitUntil { activity.adapter.itemCount == 1 }
        val holder = activity.binding.recyclerView.run { card(0); getChildViewHolder(getChildAt(0)) as SeltaRiaViewHolder }
        val item = activity.adapter.items[0] as com.app.tgtg.model.remote.item.response.SeltaRiaItem
        // Binds a 2000 ms countdown directly; after the main looper clock advances 3 seconds the
        // time has run out, so the card shows the out-of-time view while f1 stays a favourite on
        // the server.
        SeltaRiaViewHolder.bindCountdown(holder, activity.adapter, item, false, 2000L)
        assertEquals(View.GONE, holder.binding.outOfTime.visibility)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, holder.binding.outOfTime.visibility)
        assertTrue(server.favorites.getValue("u1").contains("f1"))
    }
}
