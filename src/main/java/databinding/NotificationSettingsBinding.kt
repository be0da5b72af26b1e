package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView

class NotificationSettingsBinding(val root: ViewGroup) {
    val toolbar = SettingsToolbarBinding(root.findViewById(R.id.toolbar))
    val saveButton: Button = root.findViewById(R.id.saveButton)
    val notificationToggle: NotificationToggleView = root.findViewById(R.id.notificationToggle)
    val transactionalToggle: NotificationToggleView = root.findViewById(R.id.transactionalToggle)
    val supplyAlertsToggle: NotificationToggleView = root.findViewById(R.id.supplyAlertsToggle)
    val announcementsToggle: NotificationToggleView = root.findViewById(R.id.announcementsToggle)
    val emailToggle: NotificationToggleView = root.findViewById(R.id.emailToggle)
    val newsletterToggle: NotificationToggleView = root.findViewById(R.id.newsletterToggle)
    val llPushNotificationsToggles: LinearLayout = root.findViewById(R.id.llPushNotificationsToggles)
    val llWeekDays: LinearLayout = root.findViewById(R.id.llWeekDays)
    val mondayPicker: DailyReminderSelectorView = root.findViewById(R.id.mondayPicker)
    val tuesdayPicker: DailyReminderSelectorView = root.findViewById(R.id.tuesdayPicker)
    val wednesdayPicker: DailyReminderSelectorView = root.findViewById(R.id.wednesdayPicker)
    val thursdayPicker: DailyReminderSelectorView = root.findViewById(R.id.thursdayPicker)
    val fridayPicker: DailyReminderSelectorView = root.findViewById(R.id.fridayPicker)
    val saturdayPicker: DailyReminderSelectorView = root.findViewById(R.id.saturdayPicker)
    val sundayPicker: DailyReminderSelectorView = root.findViewById(R.id.sundayPicker)
    val selectedDaysText: TextView = root.findViewById(R.id.selectedDaysText)
    val pushHint: TextView = root.findViewById(R.id.pushHint)
    val dailyHint: TextView = root.findViewById(R.id.dailyHint)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            NotificationSettingsBinding(inflater.inflate(R.layout.notification_settings, null) as ViewGroup)
    }
}
