/*
 * Checks the log-out paths: the Settings button, an expired session reported from two other
 * screens, and what the login screen offers afterwards. assertLoginOpened holds the expectations
 * shared by every path for the intent that opens LoginActivity. That intent must have fromLogout
 * set, deleted unset, the unauthorized flag matching the cause, and task-clearing flags so no
 * signed-in screen stays under login. The Settings test seeds tokens and a user, then idles the
 * main looper before checking they are gone, so work queued by the click has run.
 */
package com.app.tgtg.login

import android.app.Activity
import android.content.Intent
import app.dispatch.DeferredAction
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.model.remote.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.UserRepository
import store.UserStore

@RunWith(RobolectricTestRunner::class)
class LogOutTest {
    /**
     * getBooleanExtra is given the opposite of the expected value as its default, so a missing
     * extra fails the check either way. fromLogout and deleted likewise default to the failing
     * value.
     */
    private fun assertLoginOpened(activity: Activity, unauthorized: Boolean) {
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals(unauthorized, next.getBooleanExtra("unauthorized", !unauthorized))
        assertTrue(next.getBooleanExtra("fromLogout", false))
        assertFalse(next.getBooleanExtra("deleted", true))
        // Masking with the same flag set checks that all three flags are present while still
        // allowing other flags.
        val clear = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        assertEquals(clear, next.flags and clear)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logOutFromSettingsTracksItClearsTheSessionAndOpensLogin() {
        UserStore().saveTokens("access", "refresh")
        UserRepository().saveUser(UserData(userId = "u1", email = "ann@example.com"))
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.miLogout)!!.performClick()
        assertLoginOpened(activity, unauthorized = false)
        // The click must also record ACTION_LOG_OUT among the view model's tracked events.
        assertTrue(activity.viewModel.eventTrackingManager.events.any { it.first == AnalyticsEvent.ACTION_LOG_OUT })
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertNull(UserStore().accessToken)
        assertNull(UserStore().refreshToken)
        assertFalse(UserRepository().isLoggedIn())
    }

    @Test
    fun anExpiredSessionOpensLoginAsUnauthorized() {
        // Each screen is paired with the branch number DeferredAction is invoked with. Both
        // screens must end in the unauthorized login intent.
        for ((type, branch) in listOf(DemographicsActivity::class.java to 6, RatingActivity::class.java to 23)) {
            val activity = Robolectric.buildActivity(type).setup().get()
            DeferredAction(activity, branch).invoke()
            assertLoginOpened(activity, unauthorized = true)
        }
    }

    @Test
    fun theLoginScreenAfterLogOutLeadsToTheEmailSignIn() {
        // When login is opened with fromLogout, as assertLoginOpened requires, its email button
        // must lead to EmailAccessActivity.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("fromLogout", true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<android.view.View>(R.id.btnEmailLogin)!!.performClick()
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(com.app.tgtg.activities.login.email.EmailAccessActivity::class.java.name, next.component!!.className)
    }
}
