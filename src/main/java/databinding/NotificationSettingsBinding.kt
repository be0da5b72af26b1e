/*
 * Binds the notification settings screen. It exposes the settings toolbar, a save button, six
 * notification toggles and the push toggles' container. It also exposes a week-day row of seven
 * daily reminder pickers with a summary text, and two hint texts. All lookups run in the
 * constructor, so any missing id throws when the binding is built. The root is typed ViewGroup,
 * and inflate casts the inflated view to it.
 */
package databinding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView

class NotificationSettingsBinding(val root: ViewGroup) {
    /**
     * The toolbar view is wrapped, so its title and back button come from SettingsToolbarBinding.
     */
    val toolbar = SettingsToolbarBinding(ViewCompat.requireViewById<android.view.View>(root, R.id.toolbar))
    val saveButton = ViewCompat.requireViewById<Button>(root, R.id.saveButton)
    val notificationToggle = ViewCompat.requireViewById<NotificationToggleView>(root, R.id.notificationToggle)
    val transactionalToggle = ViewCompat.requireViewById<NotificationToggleView>(root, R.id.transactionalToggle)
    val supplyAlertsToggle = ViewCompat.requireViewById<NotificationToggleView>(root, R.id.supplyAlertsToggle)
    val announcementsToggle = ViewCompat.requireViewById<NotificationToggleView>(root, R.id.announcementsToggle)
    val emailToggle = ViewCompat.requireViewById<NotificationToggleView>(root, R.id.emailToggle)
    val newsletterToggle = ViewCompat.requireViewById<NotificationToggleView>(root, R.id.newsletterToggle)
    val llPushNotificationsToggles = ViewCompat.requireViewById<LinearLayout>(root, R.id.llPushNotificationsToggles)
    val llWeekDays = ViewCompat.requireViewById<LinearLayout>(root, R.id.llWeekDays)
    /**
     * One picker per weekday, from Monday to Sunday. No collection of them is kept, so code that
     * wants them as a list must gather them itself.
     */
    val mondayPicker = ViewCompat.requireViewById<DailyReminderSelectorView>(root, R.id.mondayPicker)
    val tuesdayPicker = ViewCompat.requireViewById<DailyReminderSelectorView>(root, R.id.tuesdayPicker)
    val wednesdayPicker = ViewCompat.requireViewById<DailyReminderSelectorView>(root, R.id.wednesdayPicker)
    val thursdayPicker = ViewCompat.requireViewById<DailyReminderSelectorView>(root, R.id.thursdayPicker)
    val fridayPicker = ViewCompat.requireViewById<DailyReminderSelectorView>(root, R.id.fridayPicker)
    val saturdayPicker = ViewCompat.requireViewById<DailyReminderSelectorView>(root, R.id.saturdayPicker)
    val sundayPicker = ViewCompat.requireViewById<DailyReminderSelectorView>(root, R.id.sundayPicker)
    val selectedDaysText = ViewCompat.requireViewById<TextView>(root, R.id.selectedDaysText)
    val pushHint = ViewCompat.requireViewById<TextView>(root, R.id.pushHint)
    val dailyHint = ViewCompat.requireViewById<TextView>(root, R.id.dailyHint)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            NotificationSettingsBinding(inflater.inflate(R.layout.notification_settings, null) as ViewGroup)
    }
}
