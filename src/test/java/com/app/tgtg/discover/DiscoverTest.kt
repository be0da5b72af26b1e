/*
 * Covers the discover tab of the main activity against a stub server with a signed-in user: the
 * feed, load errors and retry, empty results, search, changing location, banners, dialogs,
 * favourites and item cards. settings() rewrites the saved user settings before launch, so the tab
 * starts from them. texts() and shows() collect every TextView text in the window and match by
 * substring. Server handlers can be swapped per path to force failures or empty answers, and
 * server state such as buckets, requests and favourites is read back to check what the app sent.
 */
package com.app.tgtg.discover

import android.location.Address
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.discover.DiscoverFragment
import app.discover.FOR_SALE
import app.discover.MAGIC
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.settings.signedIn
import com.app.tgtg.settings.waitUntil
import com.app.tgtg.model.remote.LoyaltyCard
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetailsResponse
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import discoverrows.ItemCardView
import java.time.Duration
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import network.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import repository.UserRepository
import settings.AppSettings
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = signedIn()
    }

    @After
    fun stop() {
        StubServer.stopServer()
        System.clearProperty("api.url")
    }

    /**
     * Reads the current settings, applies change and saves the copy, so each call keeps the fields
     * earlier calls set.
     */
    private fun settings(change: (UserSettings) -> UserSettings) = UserRepository().run { saveUserSettings(change(getUserSettings())) }

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * single() throws unless exactly one DiscoverFragment is attached.
     */
    private fun MainActivity.discover() = supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single()

    /**
     * Collects texts depth-first without checking visibility, so texts of hidden views are
     * included.
     */
    private fun texts(view: View): List<String> =
        when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

    /**
     * A substring match over every text, visible or not, so a hidden view holding the text also
     * counts.
     */
    private fun MainActivity.shows(text: String) = texts(window.decorView).any { it.contains(text) }

    @Test
    fun feedShowsTheServerBucketsAndTheirItems() {
        val activity = launch()
        waitUntil { activity.shows("Near you") }
        assertTrue(activity.shows("Surprise Bag"))
        assertTrue(activity.shows("Corner Bakery - Nørrebro"))
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryLoadsAgain() {
        // Every discover request fails with status 500 until the handler is replaced.
        server.handle("POST", ApiService.Paths.DISCOVER) { throw StubServer.Fail(500) }
        val activity = launch()
        val binding = activity.discover().binding!!
        waitUntil { binding.errorView.visibility == View.VISIBLE }
        server.buckets.clear()
        // The new handler answers with an empty JSON object; the retry must hide the error view
        // and show the no-content text.
        server.handle("POST", ApiService.Paths.DISCOVER) { kotlinx.serialization.json.JsonObject(emptyMap()) }
        binding.errorView.requireViewById<View>(R.id.tryAgainButton).performClick()
        waitUntil { activity.shows(activity.getString(R.string.discover_no_content)) }
        assertEquals(View.GONE, binding.errorView.visibility)
    }

    @Test
    fun emptyFeedShowsTheNoContentMessage() {
        server.buckets.clear()
        val activity = launch()
        waitUntil { activity.shows(activity.getString(R.string.discover_no_content)) }
    }

    @Test
    fun searchShowsOnlyItsResultsWithSectionCountsAndBackShowsTheFeed() {
        val activity = launch()
        val fragment = activity.discover()
        waitUntil { activity.shows("Near you") }
        // The rows are copied before searching, so the later comparison checks that back restores
        // equal rows.
        val feed = fragment.discoverAdapter.rows.toList()
        // Back outside search goes on to the activity and leaves the search's back for later.
        activity.onBackPressedDispatcher.onBackPressed()
        // Opens the search field, types the query and sends the IME search action, just as the
        // keyboard's search key does.
        fun search(query: String) = fragment.binding!!.filterView.run {
            requireViewById<View>(R.id.searchButton).performClick()
            searchView.setText(query)
            searchView.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        }
        search("bag")
        // Results replace the feed, so the bucket title disappears; MAGIC sections count matches,
        // while FOR_SALE gets none for this query.
        waitUntil { fragment.searchActive && activity.shows("Surprise Bag") && !activity.shows("Near you") }
        assertTrue(fragment.getSectionCount(MAGIC) > 0)
        assertEquals(0, fragment.getSectionCount(FOR_SALE))
        search("nothing like this")
        waitUntil { activity.shows(activity.getString(R.string.discover_no_content)) }
        // A search with no match leaves exactly one row in the adapter.
        assertEquals(1, fragment.discoverAdapter.rows.size)
        // Back while searching closes the search and puts back rows equal to the saved feed.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(fragment.searchActive)
        assertEquals(feed, fragment.discoverAdapter.rows)
        waitUntil { activity.shows("Near you") }
    }

    @Test
    fun changeLocationPicksAPlaceByNameAndDiscoverReloadsForIt() {
        // The saved location name is keyed by the current user id followed by _yourlocation.
        AppSettings.usersettings.edit().putString("${AppSettings.currentUserId}_yourlocation", "Copenhagen").apply()
        val activity = launch()
        // 6295.8 km is the distance shown for the starting location; after moving to Aarhus it
        // must read 155.4 km instead.
        waitUntil { activity.shows("Copenhagen") && activity.shows("6295.8 km") }
        activity.requireViewById<View>(R.id.changeLocation).performClick()
        // The picker is started for a result, so its intent is replayed into a real picker
        // activity and the picker's result is fed back below.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, pick.intent).setup().get()
        // Sets what the picker's geocoder returns, types the name and presses find; with no places
        // the picker shows a toast and stays open.
        fun find(name: String, vararg places: Address) {
            shadowOf(picker.geocoder).setFromLocation(places.toList())
            picker.requireViewById<EditText>(R.id.etLocationName).setText(name)
            picker.requireViewById<View>(R.id.btnFindLocation).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        find("Nowhere")
        assertEquals("No place found by that name", ShadowToast.getTextOfLatestToast())
        assertFalse(picker.isFinishing)
        assertEquals("Copenhagen", AppSettings.usersettings.getString("${AppSettings.currentUserId}_yourlocation", null))
        // The single place found has coordinates 56.15 and 10.2, so the picker finishes with it.
        find("Aarhus", Address(Locale.getDefault()).apply { latitude = 56.15; longitude = 10.2 })
        assertTrue(picker.isFinishing)
        // The picker stores the generic name Selected location, not the name that was typed.
        assertEquals("Selected location", AppSettings.appsettings.getString("selectedLocationName", null))
        // Delivers the picker's result code and intent to the main activity as the result of its
        // request.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The body's latitude is matched against 56.15f widened to double, 56.150001525878906...,
        // so the request must carry the latitude as a float value.
        waitUntil { server.requests.any { it.path == ApiService.Paths.DISCOVER && it.body["latitude"]!!.jsonPrimitive.double == 56.15f.toDouble() } }
        waitUntil { activity.shows("Near you") }
        assertTrue(activity.shows("Aarhus"))
        waitUntil { activity.shows("155.4 km") && !activity.shows("6295.8 km") }
    }

    @Test
    fun panicMessageShowsUntilDismissed() {
        // The panic message comes from the saved user settings.
        settings { it.copy(panicMessage = "Stores closed today") }
        val activity = launch()
        val banner = activity.discover().binding!!.panicBanner
        waitUntil { banner.root.visibility == View.VISIBLE }
        assertEquals("Stores closed today", banner.messageText.text.toString())
        banner.closeButton.performClick()
        assertEquals(View.GONE, banner.root.visibility)
        // The dismissal is stored in the repository, so a fresh launch keeps the banner hidden.
        assertTrue(UserRepository().panicMessageDismissed)
        assertEquals(View.GONE, launch().discover().binding!!.panicBanner.root.visibility)
    }

    @Test
    fun loyaltyCardFillsItsStampsAndCloses() {
        // With 3 of 10 stamps the box holds 10 children, and the star shows on exactly 3 of them.
        settings { it.copy(loyaltyCard = LoyaltyCard(stamps = 3, totalStamps = 10)) }
        val activity = launch()
        val card = activity.discover().binding!!.loyaltyCardView
        waitUntil { true }
        val stamps = card.requireViewById<ViewGroup>(R.id.stampsBox)
        assertEquals(10, stamps.childCount)
        assertEquals(3, (0 until 10).count { stamps.getChildAt(it).requireViewById<View>(R.id.starImage).visibility == View.VISIBLE })
        card.requireViewById<View>(R.id.closeButton).performClick()
        // Closing hides the card's first child rather than the card view itself.
        assertEquals(View.GONE, card.getChildAt(0).visibility)
    }

    @Test
    fun verifyEmailBannerSendsTheLinkAndHides() {
        // Saves the user as unverified so that the banner appears.
        UserRepository().run { saveUser(getUser().copy(emailVerified = false)) }
        val activity = launch()
        val banner = activity.discover().binding!!.verifyEmailBanner.root
        waitUntil { banner.visibility == View.VISIBLE }
        banner.performClick()
        waitUntil { server.requests.any { it.path.endsWith(ApiService.Paths.VERIFY_EMAIL) } }
        // The hide is checked only after the main looper's clock moves one second on, so a delayed
        // hide still counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun referralWelcomeDialogShowsOncePerRound() {
        // INVITED status in round 2 shows the welcome dialog; its primary button dismisses it and
        // opens the invite screen.
        settings { it.copy(mobileUserReferral = MobileUserReferral(userReferralStatus = "INVITED", userReferralRound = 2)) }
        val activity = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("Welcome back!"))
        dialog.requireViewById<View>(R.id.primaryButton).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("InviteFriendsActivity"))
        // A second launch in the same round must add no dialog, so the latest dialog is still the
        // first one.
        launch()
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun claimedCouponDialogShowsOnce() {
        settings {
            // An ACCEPTED referral with a CLAIMED coupon shows the claimed dialog; closing it and
            // launching again must add none.
            it.copy(mobileUserReferral = MobileUserReferral(userReferralStatus = "ACCEPTED", userReferralCoupons = listOf(UserReferralCoupon("C1", CouponCodeState.CLAIMED))))
        }
        launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(RuntimeEnvironment.getApplication().getString(R.string.user_referral_claimed_dialog_title)))
        dialog.requireViewById<View>(R.id.closeButton).performClick()
        launch()
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun badgeBannerHistoryKeepsTheLatestBadge() {
        // Each call replaces the latest badge in settings; the history is a per-user string,
        // checked for the quoted id and the total in JSON form.
        fun badge(id: String, total: Int) = settings { it.copy(userBadgeDetails = UserBadgeBannerDetailsResponse(latestAchievedBadge = UserBadgeBannerDetail(id, title = "Saver", totalBadges = total))) }
        fun history() = AppSettings.appsettings.getString("${AppSettings.currentUserId}_badgeBannerHistory", "")!!
        badge("b1", 3)
        launch()
        assertTrue(history().contains("\"b1\""))
        badge("b2", 5)
        launch()
        assertTrue(history().contains("\"b2\"") && history().contains("\"totalBadges\":5"))
    }

    @Test
    fun foodRescueSheetShowsOnceWhenStoresHaveBags() {
        val activity = launch()
        waitUntil { activity.shows("Near you") }
        // Moves the looper clock past MainActivity.TIME_WAIT_BUBBLE_REVEAL plus 100 ms so the
        // delayed work runs; showing the sheet clears the flag that asks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.TIME_WAIT_BUBBLE_REVEAL + 100))
        waitUntil { activity.supportFragmentManager.findFragmentByTag("AutoRefundBottomSheetFragmentTag") != null }
        assertFalse(AppSettings.hasToShowFoodRescueBottomSheet)
    }

    @Test
    fun heartTogglesTheFavouriteOnTheServer() {
        val activity = launch()
        waitUntil { activity.shows("Surprise Bag") }
        // Child 0 of the first cards row must be an ItemCardView, or the cast fails.
        val card = activity.discover().binding!!.recyclerView.requireViewById<ViewGroup>(R.id.cards).getChildAt(0) as ItemCardView
        val before = card.favoriteIcon.isFavorite
        card.favoriteIcon.performClick()
        waitUntil { card.favoriteIcon.isFavorite != before }
        // The server keeps favourites per user id, and u1's set must contain i1 exactly when the
        // heart turned on.
        assertEquals(!before, "i1" in server.favorites.getValue("u1"))
    }

    @Test
    fun itemCardOpensTheItemScreen() {
        val activity = launch()
        waitUntil { activity.shows("Surprise Bag") }
        activity.discover().binding!!.recyclerView.requireViewById<ViewGroup>(R.id.cards).getChildAt(0).performClick()
        // The started intent must target the item screen and record DISCOVER as where it was
        // entered from.
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started.component!!.className.endsWith("ItemViewActivity"))
        assertEquals("DISCOVER", started.getStringExtra("enter_from"))
    }

    @Test
    fun soldOutCardsSayItAndAreDimmed() {
        val activity = launch()
        waitUntil { activity.shows("Sold out") }
        val cards = activity.discover().binding!!.recyclerView.requireViewById<ViewGroup>(R.id.cards)
        // The first card is fully opaque and the second, dimmed card is drawn at half alpha.
        assertEquals(listOf(1f, 0.5f), (0 until 2).map { cards.getChildAt(it).alpha })
    }
}
