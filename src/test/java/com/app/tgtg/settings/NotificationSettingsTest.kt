/*
 * Checks the notification settings screen against the stub server with Robolectric. Each test
 * signs in through signedIn, launches NotificationSettingsActivity (with or without a deep-link
 * parameter map) and then drives its day pickers and toggles. Server answers arrive on the
 * server's own threads, so any check on loaded data first calls waitUntil, which pumps the main
 * looper until the condition holds. What the screen saved is read back from server.requests
 * through sent, which takes the latest POST body for a path. The @After hook stops the shared
 * server, so the next test starts a new one from the seed file.
 */
package com.app.tgtg.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.ApiService.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    /**
     * Set only inside open, so calling sent before open fails with an uninitialised-property
     * error.
     */
    private lateinit var server: StubServer

    @After
    fun stop() = StubServer.stopServer()

    /**
     * A null extras map, the default, launches the screen with no deep link. Robolectric's setup()
     * runs the activity through create, start and resume before get() returns it.
     */
    private fun open(extras: HashMap<String, String>? = null): NotificationSettingsActivity {
        server = signedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationSettingsActivity::class.java)
            .putExtra("deeplinkParametersMap", extras)
        return Robolectric.buildActivity(NotificationSettingsActivity::class.java, intent).setup().get()
    }

    /**
     * last throws NoSuchElementException when no matching POST was recorded, so a save that never
     * reached the server fails here rather than at a later assertion.
     */
    private fun sent(path: String) = server.requests.last { it.method == "POST" && it.path == path }.body

    private fun NotificationSettingsActivity.day(id: Int) = find<DailyReminderSelectorView>(id)

    private fun NotificationSettingsActivity.toggle(id: Int) = find<NotificationToggleView>(id)

    @Test
    fun loadedSettingsShowAndChangedTogglesAreWhatSaveSends() {
        val activity = open()
        // Waits for the user fetch to be recorded and for the progress dialog to close, so the
        // picker and toggle states checked below are the loaded ones.
        waitUntil { server.requests.any { it.path == Paths.USER && it.method == "GET" } && !activity.progressDialog.isShowing }
        assertTrue(activity.day(R.id.mondayPicker).isChecked && activity.day(R.id.fridayPicker).isChecked)
        assertFalse(activity.day(R.id.tuesdayPicker).isChecked)
        assertFalse(activity.toggle(R.id.announcementsToggle).switch.isChecked)
        // Sunday leads when the week starts on Sunday (the test locale's).
        assertEquals("Friday, Monday".split(", ").toSet(), activity.find<TextView>(R.id.selectedDaysText).text.split(", ").toSet())
        // Nothing differs from the loaded values yet, so save starts disabled.
        assertFalse(activity.binding.saveButton.isEnabled)

        // Tuesday on, Monday off, then announcements, newsletter and email flipped; each click
        // moves a value away from what was loaded, so save must become enabled.
        activity.day(R.id.tuesdayPicker).performClick()
        activity.day(R.id.mondayPicker).performClick()
        activity.toggle(R.id.announcementsToggle).switch.performClick()
        activity.toggle(R.id.newsletterToggle).switch.performClick()
        activity.toggle(R.id.emailToggle).switch.performClick()
        assertTrue(activity.binding.saveButton.isEnabled)
        activity.binding.saveButton.performClick()
        // Saving finishes the activity, so the test waits for isFinishing before reading the
        // request bodies.
        waitUntil { activity.isFinishing }

        // Push choices go to PUSH_SETTINGS, while the newsletter and email choices go to USER, so
        // the two groups are checked against separate request bodies. Friday was never clicked and
        // must still be sent as true.
        val push = sent(Paths.PUSH_SETTINGS)
        val days = push["dailyReminder"]!!.jsonObject
        assertEquals("true", days["tuesday"]!!.jsonPrimitive.content)
        assertEquals("false", days["monday"]!!.jsonPrimitive.content)
        assertEquals("true", days["friday"]!!.jsonPrimitive.content)
        assertEquals("true", push["announcements"]!!.jsonPrimitive.content)
        assertEquals("true", sent(Paths.USER)["wantsNewsletter"]!!.jsonPrimitive.content)
        assertEquals("true", sent(Paths.USER)["wantsEmailNotifications"]!!.jsonPrimitive.content)
        assertFalse(activity.binding.saveButton.isEnabled)
    }

    @Test
    fun emailToggleWithoutAnEmailStaysOffAndAsksForOne() {
        val activity = open()
        waitUntil { !activity.progressDialog.isShowing }
        val users = activity.getViewModel().userRepository
        // Clears the stored email after loading. Turning email notifications on must then be
        // refused: the switch stays off and a dialog asks for an address, and save stays disabled
        // because no value changed.
        users.saveUser(users.getUser().copy(email = null))
        activity.toggle(R.id.emailToggle).switch.performClick()
        assertFalse(activity.toggle(R.id.emailToggle).switch.isChecked)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.binding.saveButton.isEnabled)
    }

    @Test
    fun everyWeekdayReadsAsEveryDay() {
        val activity = open()
        waitUntil { !activity.progressDialog.isShowing }
        // Monday and Friday are already on from the loaded settings, so these five clicks make all
        // seven days, which the summary must show as the every-day string.
        listOf(R.id.tuesdayPicker, R.id.wednesdayPicker, R.id.thursdayPicker, R.id.saturdayPicker, R.id.sundayPicker)
            .forEach { activity.day(it).performClick() }
        assertEquals(activity.getString(R.string.every_day), activity.find<TextView>(R.id.selectedDaysText).text)
    }

    @Test
    fun masterToggleFollowsTheSystemAndDisablesTheChoices() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are disabled on the system shadow before the activity is created, so the
        // screen reads that state during setup. The test does not wait for the server before its
        // checks.
        shadowOf(manager).setNotificationsEnabled(false)
        val activity = open()
        assertFalse(activity.toggle(R.id.notificationToggle).switch.isChecked)
        assertFalse(activity.day(R.id.mondayPicker).isEnabled)
        assertFalse(activity.toggle(R.id.transactionalToggle).switch.isEnabled)
    }

    @Test
    fun optOutDeepLinkAppliesItsWeekdaysAndSavesAtOnce() {
        // An opt-out link that turns Monday off and Sunday on; the screen must apply these and
        // save on its own, with no click on save.
        val activity = open(hashMapOf("optOut" to "true", "reminderMonday" to "false", "reminderSunday" to "true"))
        waitUntil { server.requests.any { it.path == Paths.PUSH_SETTINGS } && !activity.progressDialog.isShowing }
        val days = sent(Paths.PUSH_SETTINGS)["dailyReminder"]!!.jsonObject
        assertEquals("false", days["monday"]!!.jsonPrimitive.content)
        assertEquals("true", days["sunday"]!!.jsonPrimitive.content)
        // Friday is absent from the link, so it keeps its loaded value of true.
        assertEquals("true", days["friday"]!!.jsonPrimitive.content)
        // Unlike the manual save in the first test, this save leaves the screen open.
        assertFalse(activity.isFinishing)
        // Save ends disabled once the deep-link change counts as saved.
        waitUntil { !activity.binding.saveButton.isEnabled }
    }
}
