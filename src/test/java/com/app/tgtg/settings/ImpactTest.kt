/*
 * Checks the CO2e saved screen: the total from the server in kilograms, or in whole pounds with
 * imperial units, plus the regional comparison label, the share intent, and the error view when
 * loading fails. text() looks up a view by id inside a given row, the header by default, because
 * several rows use the same label id.
 */
package com.app.tgtg.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.UserRepository
import settings.AppSettings
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ImpactTest {
    @After
    fun stop() = StubServer.stopServer()

    private fun open() = Robolectric.buildActivity(Co2eSavedActivity::class.java).setup().get()

    private fun Co2eSavedActivity.text(id: Int, row: Int = R.id.header) =
        find<View>(row).findViewById<TextView>(id)!!.text.toString()

    @Test
    fun co2eTotalComesFromTheServerInKgWithTheEuropeanComparison() {
        signedIn()
        val activity = open()
        waitUntil { activity.text(R.id.value) == "12.5 kg" }
        assertEquals(activity.getString(R.string.average_europeans), activity.text(R.id.label, R.id.regionRow))
        activity.find<View>(R.id.firstButton).performClick()
        // The share goes through a chooser, so the send intent sits in the chooser's EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("You have saved 12.5 kg", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun imperialUnitsShowPoundsAndAmericansCompareWithTheUsAverage() {
        signedIn()
        // Units and country are set before the screen opens, since they must already be in place
        // when it loads.
        AppSettings.appsettings.edit().putBoolean("isUsingImperialUnits", true).apply()
        UserRepository().run { saveUser(getUser().copy(countryIso = "US")) }
        val activity = open()
        // 12.5 kg x 2.2046 = 27.56, shown as whole pounds
        waitUntil { activity.text(R.id.value) == "27 lbs" }
        assertEquals(activity.getString(R.string.average_americans), activity.text(R.id.label, R.id.regionRow))
        assertEquals(activity.getString(R.string.co2_emissions_lbs), activity.text(R.id.label, R.id.thirdRow))
    }

    @Test
    fun failedLoadShowsTheErrorViewAndCloseFinishes() {
        // Stopping the server right after sign-in makes the screen's load fail.
        signedIn().stop()
        val activity = open()
        waitUntil { activity.find<View>(R.id.errorView).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.find<View>(R.id.scrollView).visibility)
        // On error the share button is hidden, and the second button closes the screen.
        assertEquals(View.GONE, activity.find<View>(R.id.firstButton).visibility)
        activity.find<View>(R.id.secondButton).performClick()
        assertTrue(activity.isFinishing)
    }
}
