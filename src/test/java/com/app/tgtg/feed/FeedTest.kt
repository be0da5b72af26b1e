/*
 * Drives the feed's view model with one event after another inside a Robolectric-built main
 * activity, and after each event checks which activity was started, what extras it carried, which
 * dialog appeared or where navigation went. A user is saved first, then the profile tab is clicked
 * and the main looper idled so that the nav host's primary fragment is the feed fragment. The view
 * model comes from the activity's provider, so it is the instance scoped to that activity. Events
 * are checked strictly in order, and each send reads exactly one started intent.
 */
package com.app.tgtg.feed

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.UserData
import contactus.ContactUsData
import feed.FeedEvent
import feed.FeedEventObject
import feed.FeedViewModel
import feed.NavigateToPage
import feed.NavigateToScreen
import feed.OpenBrowser
import feed.OpenCareerPage
import feed.OpenContactUs
import fragments.FeedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import repository.UserRepository

@RunWith(RobolectricTestRunner::class)
class FeedTest {
    @Test
    fun eachFeedEventOpensItsScreenBrowserOrDialog() {
        // The user is saved before the activity is built, so the main screen starts with a stored
        // user.
        UserRepository().saveUser(UserData(userId = "u1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clicking the tab and idling lets navigation settle; without it the primary navigation
        // fragment below would not yet be the feed fragment and the cast would fail.
        activity.requireViewById<android.view.View>(R.id.tabProfile).performClick()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val feed = host.childFragmentManager.primaryNavigationFragment as FeedFragment
        val viewModel = ViewModelProvider(activity)[FeedViewModel::class.java]
        // Handles the event, idles the looper so posted navigation runs, then returns the next
        // started intent; it is null when the event starts no activity, and reading it removes it,
        // so each call sees only its own intent.
        fun send(event: FeedEvent): Intent? {
            viewModel.onEvent(event)
            ShadowLooper.idleMainLooper()
            return shadowOf(activity).nextStartedActivity
        }
        assertEquals(OrderListActivity::class.java.name, send(FeedEventObject.orderList)!!.component!!.className)
        assertEquals(LegalActivity::class.java.name, send(FeedEventObject.legal)!!.component!!.className)
        assertEquals(ContactUsActivity::class.java.name, send(OpenContactUs(ContactUsData()))!!.component!!.className)
        // The career page opens inside the in-app web view with the address in the URL extra,
        // while OpenBrowser leaves the app through an ACTION_VIEW intent whose data is the
        // address.
        send(OpenCareerPage("https://example.org/jobs"))!!.let { assertEquals(WebViewActivity::class.java.name, it.component!!.className); assertEquals("https://example.org/jobs", it.getStringExtra("URL")) }
        send(OpenBrowser("https://example.org/blog"))!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://example.org/blog", it.dataString) }
        // This event starts no activity; instead a dialog fragment tagged Cookies Fragment is
        // added to the feed's parent fragment manager with EXPANDED set in its arguments.
        send(FeedEventObject.cookiesSecondary)
        val dialog = feed.parentFragmentManager.findFragmentByTag("Cookies Fragment") as DialogFragment
        assertTrue(dialog.requireArguments().getBoolean("EXPANDED"))
        assertEquals(SettingsActivity::class.java.name, send(NavigateToScreen(R.id.settingsScreen))!!.component!!.className)
        // getBooleanExtra defaults to false here, so the check fails unless the storeSignup flag
        // is both present and true.
        send(NavigateToScreen(R.id.storeSignupScreen))!!.let { assertEquals(StoreLoginActivity::class.java.name, it.component!!.className); assertTrue(it.getBooleanExtra("storeSignup", false)) }
        // Afterwards the back stack entry below the top must be the feed destination, showing that
        // navigation moved on from the feed.
        send(NavigateToPage(R.id.feedFragment))
        assertEquals(R.id.feedFragment, host.navController.previousBackStackEntry!!.destination.id)
    }
}
