/*
 * Covers the item detail screens on the stub server: a regular item's modules when available and
 * sold out, the favourite toggle, the suggestions shown for a sold-out item, a failed load, a
 * flash-sale item's checkout and payment result, and the store preview sheet. A bare host activity
 * receives the intent that openItemView starts; the test reads that intent back and builds the
 * target activity from it, so the screen gets exactly the extras openItemView set. Most checks
 * wait for asynchronous loading before touching views, and the server is stopped after each test.
 */
package com.app.tgtg.itemview

import android.app.Activity
import android.graphics.Paint
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.di.openItemView
import app.zenmelix.MagicBag
import app.zenmelix.SeltaRia
import app.zenmelix.ZenmeLixFragment
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.settings.signedIn
import com.app.tgtg.settings.waitUntil
import formatting.PriceFormatter
import ids.ItemId
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import paymentfactory.PaymentFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ItemScreensTest {
    @After
    fun stop() = StubServer.stopServer()

    /**
     * JUnit makes a new instance for every test, so each test gets its own host and its own queue
     * of started intents.
     */
    private val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The intent openItemView starts, then the screen it names, once its item has loaded. */
    private fun openItem(id: String): ItemViewActivity {
        openItemView(hostActivity = host, itemId = id)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ItemId(id), intent.getParcelableExtra<ItemId>("item_id"))
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        // Stops waiting once either an item or a load result is set, so the same helper also
        // serves the failed-load test, where selectedItem stays null.
        waitUntil { activity.viewModel().selectedItem.value != null || activity.viewModel().loadResult.value != null }
        return activity
    }

    private fun View.shown() = visibility == View.VISIBLE

    @Test
    fun availableItemShowsItsModulesWithPriceAndOldPrice() {
        val server = signedIn()
        val i1 = server.items.getValue("i1")
        // JsonObject is immutable, so three rating reasons are added by building new maps with
        // plus and storing the result back under i1 before the screen loads it.
        val reasons = kotlinx.serialization.json.Json.parseToJsonElement("[\"POSITIVE_FEEDBACK_DELICIOUS_FOOD\",\"POSITIVE_FEEDBACK_GREAT_VALUE\",\"POSITIVE_FEEDBACK_FRIENDLY_STAFF\"]")
        server.items["i1"] = JsonObject(i1 + ("information" to JsonObject(i1.getValue("information") as JsonObject + ("positiveRatingReasons" to reasons))))
        val b = openItem("i1").binding
        val info = b.titleView.binding
        assertEquals("Surprise Bag", info.itemName.text)
        assertEquals("Corner Bakery - Nørrebro", b.tvCompanyNameTop.text)
        // The expected strings come from PriceFormatter itself, so the test checks which amounts
        // are shown rather than how they are formatted.
        assertEquals(PriceFormatter.formatPrice(Price("DKK", 3900, 2), 1), info.tvPrice.text.toString())
        assertEquals(PriceFormatter.formatPrice(Price("DKK", 12000, 2), 1), info.tvOldPrice.text.toString())
        // paintFlags holds several flags at once, so the strike-through flag is tested with a
        // bitwise and.
        assertTrue(info.tvOldPrice.shown() && info.tvOldPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertTrue(info.pickupTime.text.contains(" - "))
        assertEquals("Nørrebrogade 10, 2200 København", b.pickupLocationView.binding.tvLocation.text)
        assertEquals("Bread and pastries from today's bake.", b.descriptionView.binding.tvDesciption.text)
        assertEquals("4.6 / 5.0", b.ratingView.binding.tvRate.text)
        assertEquals(3, b.ratingView.binding.topReasonsLayout.childCount)
        assertEquals(b.root.context.getString(R.string.packaging_bag_allowed), b.packagingInfoView.binding.packagingInfoTitle.text)
        assertEquals(1, b.itemTags.childCount)
        assertEquals(1f, b.imgCover.alpha)
        // i1 starts as one of u1's favourites on the server, as the toggle test below also
        // assumes, so the button starts in the favourite state.
        assertTrue(!b.vNotYetAvailableInfo.shown() && b.favoriteButton.isFavorite)
    }

    @Test
    fun soldOutItemShowsTheNextSaleNoOldPriceAndTheNoRatingTextUntilAnAvailableItemIsShown() {
        signedIn()
        val activity = openItem("i2")
        val b = activity.binding
        assertTrue(b.vNotYetAvailableInfo.shown())
        val next = b.vNotYetAvailableInfo.binding.tvNextSale.text.toString()
        assertTrue(next, next.startsWith("Next sale"))
        // A sold-out item dims the cover to 0.4 alpha, against 1 for the available item in the
        // test above.
        assertEquals(0.4f, b.imgCover.alpha)
        assertTrue(!b.titleView.binding.tvOldPrice.shown())
        assertTrue(b.ratingView.binding.noRatingLayout.shown() && b.titleView.binding.tvNoRating.shown())
        // A second screen is built only to borrow its loaded i1; setting that item on this screen
        // must rebind the same views, clearing the sold-out state and showing the old price again.
        activity.viewModel().selectedItem.value = openItem("i1").viewModel().selectedItem.value
        assertEquals(1f, b.tvTagBanner.alpha)
        assertTrue(!b.vNotYetAvailableInfo.shown() && b.titleView.binding.tvOldPrice.shown())
    }

    @Test
    fun favouriteButtonTogglesTheFavouriteOnTheServer() {
        val server = signedIn()
        val b = openItem("i1").binding
        b.favoriteButton.performClick()
        // The first click removes i1 from u1's favourites and the second adds it back; each wait
        // needs the server map and the button state to agree.
        waitUntil { "i1" !in server.favorites.getValue("u1") && !b.favoriteButton.isFavorite }
        b.favoriteButton.performClick()
        waitUntil { "i1" in server.favorites.getValue("u1") && b.favoriteButton.isFavorite }
    }

    @Test
    fun soldOutItemOffersOtherItemsAndATapOpensOne() {
        signedIn()
        val activity = openItem("i2")
        val list = activity.binding.vWhyNotAvailable.binding.recyclerView
        // Each pass moves the main looper clock on by 500 ms so that delayed work from the screen
        // can run; the list's adapter stays null until the suggestions arrive.
        waitUntil {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            list.adapter != null
        }
        val ids = activity.binding.vWhyNotAvailable.adapter.items.map { it.information.itemId }
        // Suggestions must not be empty and never include the sold-out item itself.
        assertTrue(ids.isNotEmpty() && "i2" !in ids)
        // A fixed width and a height of at most 800 pixels make the list create rows, so its first
        // row can be tapped; the started intent must carry that suggestion's id.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 800)
        list.getChildAt(0).performClick()
        assertEquals(ItemId(ids[0]), shadowOf(activity).nextStartedActivity.getParcelableExtra<ItemId>("item_id"))
    }

    @Test
    fun failedLoadShowsTheToastAndLeaves() {
        signedIn()
        // The server has no item with id missing, so loading fails.
        val activity = openItem("missing")
        assertEquals(activity.getString(R.string.item_load_error), ShadowToast.getTextOfLatestToast())
        // The screen is its task's root here, so it leaves to the start screen.
        assertEquals("com.app.tgtg.activities.main.MainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun flashSaleItemLoadsAndItsCheckoutOpensTheSheet() {
        signedIn()
        // openItemView takes the activity class to start, so the flash-sale item f1 opens in its
        // own screen rather than the regular item view.
        openItemView(SeltaRiaItemActivity::class.java, host, "f1")
        val activity = Robolectric.buildActivity(SeltaRiaItemActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil { activity.viewModel.item.value != null }
        val item = activity.viewModel.item.value!!
        assertEquals("Croissant box", item.information.name)
        // Checkout is opened directly with the display price's currency code, which may be null,
        // and must add a fragment tagged CHECKOUT.
        activity.showCheckout(item, item.information.displayPrice?.code)
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CHECKOUT") != null)
        // A payment the user abandons in the provider's screen comes back as result 1245 and closes the payment.
        PaymentFragment().apply { arguments = Bundle() }.show(activity.supportFragmentManager, "PaymentFragment")
        activity.supportFragmentManager.executePendingTransactions()
        // onActivityResult is protected on Activity, so reflection is used to deliver the
        // cancelled result; afterwards no fragment tagged PaymentFragment may remain.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, 1245, Activity.RESULT_CANCELED, null)
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("PaymentFragment") == null)
    }

    @Test
    fun storePreviewListsBagsUnavailableLastAndOpensTheStoreAndItems() {
        val server = signedIn()
        // A third item in store s1 is built from the sold-out i2, so the preview has an available
        // and an unavailable bag.
        server.items["i3"] = JsonObject(server.items.getValue("i2") + ("storeId" to JsonPrimitive("s1")) + ("itemId" to JsonPrimitive("i3")))
        val activity = Robolectric.buildActivity(StoreViewActivity::class.java).setup().get()
        val sheet = ZenmeLixFragment().apply { arguments = Bundle().apply { putString("storeId", "s1") } }
        sheet.show(activity.supportFragmentManager, "preview")
        activity.supportFragmentManager.executePendingTransactions()
        // The sheet loads its rows asynchronously; the first row is the SeltaRia entry and the
        // bags follow, with the unavailable one last.
        waitUntil { sheet.adapter.itemCount > 0 }
        val root = sheet.requireView()
        assertEquals("Corner Bakery", root.findViewById<android.widget.TextView>(R.id.storeName)!!.text)
        assertEquals("Nørrebro", root.findViewById<android.widget.TextView>(R.id.branch)!!.text)
        val rows = sheet.adapter.items
        assertTrue(rows[0] is SeltaRia)
        assertEquals(listOf("i1", "i3"), rows.drop(1).map { (it as MagicBag).item.information.itemId })
        assertEquals(2, sheet.adapter.defaultIndex)
        root.findViewById<View>(R.id.zenmeLixAbout)!!.performClick()
        assertEquals(StoreViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A view holder is created and bound by hand for the row at position 1, the bag i1, so its
        // click can be tested without laying out the list.
        val bag = sheet.adapter.onCreateViewHolder(root.findViewById<android.view.ViewGroup>(R.id.itemsList)!!, 1)
        sheet.adapter.onBindViewHolder(bag, 1)
        bag.itemView.performClick()
        assertEquals(ItemId("i1"), shadowOf(activity).nextStartedActivity.getParcelableExtra<ItemId>("item_id"))
        // Closing dismisses the sheet, so once pending transactions have run no fragment tagged
        // preview remains.
        root.findViewById<View>(R.id.imClose)!!.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("preview") == null)
    }
}
