/*
 * Screen for editing notification preferences: the system-level push switch, per-category push
 * toggles, weekday pickers for the daily reminder, and the newsletter and email toggles. onCreate
 * stores the user's newsletter flag and the current push settings in the view model as the state
 * to edit, binds the pickers, and then takes one of two paths. If the "optOut" override is set, it
 * applies the reminder overrides and saves at once; otherwise it loads settings behind a progress
 * dialog. Each listener writes into view-model state and calls updateSaveButton. Whether the save
 * button is enabled then decides whether back navigation saves or simply finishes.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.provider.Settings
import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.ui.listeners.ActionCallback
import app.voucher.ui.BaseActivity
import com.app.tgtg.R
import databinding.NotificationSettingsBinding
import X6.AlertDialogBuilder
import extensions.hasSelectedDays
import extensions.isOnline
import views.setWindowColor
import kotlinx.coroutines.launch
import chatsettings.NotificationSettingsViewModel
import settings.AppSettings
import java.util.Calendar

class NotificationSettingsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other use; every helper below reads views through it.
     */
    lateinit var binding: NotificationSettingsBinding
    private val viewModel: NotificationSettingsViewModel by viewModels()
    /**
     * Starts true and is set back to true each time the prompt is shown; it turns false only when
     * the permission request is denied. While it is false, the master toggle listener skips
     * refreshing the selected-days label.
     */
    private var permissionRequested = true
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Created lazily on the first loading state, then shown and dismissed by the stateLiveData
     * observer.
     */
    val progressDialog by lazy {
        ProgressDialog(this)
    }

    /**
     * An enabled save button means there are unsaved changes. In that case it saves with
     * showDialog true, so the screen closes through the resultLiveData observer once the sync
     * succeeds, not right away.
     */
    private val backPressedHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.saveButton.isEnabled) {
                saveSettings(true)
            } else {
                finish()
            }
        }
    }

    /**
     * The days are collected first so that applySelectedDays works from the pickers' current
     * state; the button and label are refreshed only after the view model has been updated.
     */
    private fun onDailyReminderToggled(enabled: Boolean) {
        collectSelectedDays()
        viewModel.applySelectedDays()
        viewModel.recordPushChange(AnalyticsParam.DAILY_REMINDER, enabled)
        updateSaveButton()
        updateSelectedDays()
    }

    /**
     * Enabled when any one of three holds: the edited newsletter flag differs from the stored
     * user, the push settings differ from currentPushSettings(), or hasChanges is set.
     * onSettingsSaved clears hasChanges.
     */
    private fun updateSaveButton() {
        binding.saveButton.isEnabled = viewModel.repository.getUser()
            .wantsNewsletter() != viewModel.newsletterInitial || viewModel.currentPushSettings() != viewModel.pushSettings || viewModel.hasChanges
    }

    /**
     * Runs from onResume and after each load finishes; any exception while binding is swallowed,
     * leaving the views as they were.
     */
    private fun bindToggles() {
        try {
            binding.toolbar.titleText.setText(R.string.notification_settings)
            updateTogglesEnabled()
            binding.newsletterToggle.setToggle(viewModel.newsletterInitial)
            binding.emailToggle.setToggle(viewModel.emailEnabled)
        } catch (_: Exception) {
        }
    }

    /**
     * With no settings or no dailyReminder, every day stays unchecked, while the three category
     * toggles default to on.
     */
    private fun bindDailyReminders() {
        binding.mondayPicker.setChecked(viewModel.pushSettings?.dailyReminder?.monday ?: false)
        binding.tuesdayPicker.setChecked(viewModel.pushSettings?.dailyReminder?.tuesday ?: false)
        binding.wednesdayPicker.setChecked(
            viewModel.pushSettings?.dailyReminder?.wednesday ?: false
        )
        binding.thursdayPicker.setChecked(
            viewModel.pushSettings?.dailyReminder?.thursday ?: false
        )
        binding.fridayPicker.setChecked(viewModel.pushSettings?.dailyReminder?.friday ?: false)
        binding.saturdayPicker.setChecked(
            viewModel.pushSettings?.dailyReminder?.saturday ?: false
        )
        binding.sundayPicker.setChecked(viewModel.pushSettings?.dailyReminder?.sunday ?: false)
        updateSelectedDays()

        binding.transactionalToggle.setToggle(viewModel.pushSettings?.transactional ?: true)

        binding.supplyAlertsToggle.setToggle(viewModel.pushSettings?.supplyAlerts ?: true)

        binding.announcementsToggle.setToggle(viewModel.pushSettings?.announcements ?: true)
    }

    /**
     * allViews walks the whole subtree of llWeekDays, so names are gathered in the current layout
     * order, including the Sunday-first reordering done in onCreate. For example, with seven
     * pickers checked the label reads the "every day" string; with two checked it reads their day
     * names joined by ", ". INVISIBLE keeps the label's space in the layout.
     */
    private fun updateSelectedDays() {
        val selectedDaysNames = mutableListOf<String>()
        binding.llWeekDays.allViews.forEach { view ->
            if (view is DailyReminderSelectorView) {
                if (view.isChecked)
                    selectedDaysNames.add(view.getDayName())
            }
        }

        if (selectedDaysNames.hasSelectedDays()) {
            if (selectedDaysNames.size == 7) {
                binding.selectedDaysText.text = getString(R.string.every_day)
                binding.selectedDaysText.contentDescription = getString(R.string.days_i_want_to_receive) + " " + getString(R.string.all_week_days)
            } else {
                binding.selectedDaysText.text = selectedDaysNames.joinToString(", ")
                binding.selectedDaysText.contentDescription = getString(R.string.days_i_want_to_receive) + " " + binding.selectedDaysText.text
            }
            binding.selectedDaysText.visibility =
                if (viewModel.isNotificationsEnabled(applicationContext)) View.VISIBLE else View.INVISIBLE
        } else {
            binding.selectedDaysText.visibility = View.INVISIBLE
        }

    }

    /**
     * The master toggle mirrors the system notification state, not the user's stored choice. This
     * is why it snaps back after a denied permission or a dismissed dialog. The category and day
     * views are enabled only while system notifications are on.
     */
    private fun updateTogglesEnabled() {
        binding.notificationToggle.setToggle(viewModel.isNotificationsEnabled(applicationContext))

        val isEnabled = viewModel.isNotificationsEnabled(applicationContext)
        binding.transactionalToggle.setIsEnabled(isEnabled)
        binding.supplyAlertsToggle.setIsEnabled(isEnabled)
        binding.announcementsToggle.setIsEnabled(isEnabled)

        binding.mondayPicker.setIsEnabled(isEnabled)
        binding.tuesdayPicker.setIsEnabled(isEnabled)
        binding.wednesdayPicker.setIsEnabled(isEnabled)
        binding.thursdayPicker.setIsEnabled(isEnabled)
        binding.fridayPicker.setIsEnabled(isEnabled)
        binding.saturdayPicker.setIsEnabled(isEnabled)
        binding.sundayPicker.setIsEnabled(isEnabled)

        val importance =
            if (isEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // When notifications are off, the hints are hidden from screen readers along with the
        // disabled controls.
        binding.pushHint.importantForAccessibility = importance
        binding.dailyHint.importantForAccessibility = importance
        binding.selectedDaysText.importantForAccessibility = importance
    }

    /**
     * Rebuilds the list from scratch using tracking names rather than display names; its size is
     * later reported as DAY_COUNT in the opt-in event.
     */
    private fun collectSelectedDays() {
        viewModel.selectedDays.clear()
        binding.llWeekDays.allViews.forEach { view ->
            if (view is DailyReminderSelectorView) {
                if (view.isChecked)
                    viewModel.selectedDays.add(view.getTrackingName())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.setWindowColor(this, R.color.navigationBarColor, true)

        onBackPressedDispatcher.addCallback(backPressedHandler)

        // These snapshots must come before the bind calls below, which read pushSettings for the
        // initial checked states.
        viewModel.newsletterInitial = viewModel.repository.getUser().wantsNewsletter()
        viewModel.pushSettings = viewModel.currentPushSettings()

        // true shows the progress dialog; false dismisses it and rebinds every view from the
        // reloaded state.
        viewModel.stateLiveData.observe(this) { state ->
            if (state) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
                bindDailyReminders()
                bindToggles()
            }
        }
        viewModel.messageLiveData.observe(this) { message ->
            message?.let {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            }
        }

        // Closes the screen only for a save started with showDialog true. The automatic save in
        // the optOut path sets syncPending to false, so the screen stays open.
        viewModel.resultLiveData.observe(this) { data ->
            if (data && viewModel.syncPending) {
                finish()
            }
        }
        // A second observer on the same LiveData; both run on every emission.
        viewModel.resultLiveData.observe(this) { ActionCallback(9, this, viewModel).invoke(it) }

        binding.notificationToggle.visibility = View.VISIBLE
        binding.llPushNotificationsToggles.visibility = View.VISIBLE
        // Each picker gets its initial state and the shared toggle handler.
        binding.mondayPicker.bind(
            viewModel.pushSettings?.dailyReminder?.monday,
            onToggle = { onDailyReminderToggled(it) })
        binding.tuesdayPicker.bind(
            viewModel.pushSettings?.dailyReminder?.tuesday,
            onToggle = { onDailyReminderToggled(it) })
        binding.wednesdayPicker.bind(
            viewModel.pushSettings?.dailyReminder?.wednesday,
            onToggle = { onDailyReminderToggled(it) })
        binding.thursdayPicker.bind(
            viewModel.pushSettings?.dailyReminder?.thursday,
            onToggle = { onDailyReminderToggled(it) })
        binding.fridayPicker.bind(
            viewModel.pushSettings?.dailyReminder?.friday,
            onToggle = { onDailyReminderToggled(it) })
        binding.saturdayPicker.bind(
            viewModel.pushSettings?.dailyReminder?.saturday,
            onToggle = { onDailyReminderToggled(it) })
        binding.sundayPicker.bind(
            viewModel.pushSettings?.dailyReminder?.sunday,
            onToggle = { onDailyReminderToggled(it) })

        // The last day in the layout goes first when the week starts on Sunday
        if (Calendar.getInstance().firstDayOfWeek == Calendar.SUNDAY) {
            // The last child is moved to index 0. Because updateSelectedDays reads views in layout
            // order, the label follows this new order too.
            val weekDays = binding.llWeekDays
            val lastDay = weekDays.children.last()
            weekDays.removeView(lastDay)
            weekDays.addView(lastDay, 0)
        }

        // Binds again after the reorder so the label is built from the final view order.
        bindDailyReminders()
        setupBaseActivity()

        // Registered during onCreate, since the Activity Result API requires registration before
        // the activity is started. In the callback, toggles are refreshed from the system state
        // whatever the outcome; a denial only clears permissionRequested.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            updateTogglesEnabled()
            if (isGranted) {
                updateSelectedDays()
            } else {
                permissionRequested = false
            }
            updateSaveButton()
        }

        // toBooleanStrictOrNull accepts only the exact strings "true" and "false", so any other
        // override value leaves this branch untaken.
        if (viewModel.getOverrides()?.get("optOut")?.toBooleanStrictOrNull() == true) {
            // When the system state equals the user's stored push preference, the instruction
            // message is posted through messageLiveData after 500 ms on the main looper.
            if (viewModel.isNotificationsEnabled(applicationContext) == viewModel.repository.getUser().wantsPushNotifications()) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        viewModel.messageLiveData.value =
                            getString(R.string.turn_off_all_toggles)
                    }, 500L
                )
            }
            // The same rule applies to each day. A strict "true" or "false" override wins;
            // otherwise the current value is kept, or false if there is none. For example, "TRUE"
            // parses to null, so the day keeps its current value.
            viewModel.pushSettings?.dailyReminder?.let {
                it.monday = viewModel.getOverrides()?.get("reminderMonday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.monday ?: false
            }
            viewModel.pushSettings?.dailyReminder?.let {
                it.tuesday = viewModel.getOverrides()?.get("reminderTuesday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.tuesday ?: false
            }
            viewModel.pushSettings?.dailyReminder?.let {
                it.wednesday = viewModel.getOverrides()?.get("reminderWednesday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.wednesday ?: false
            }
            viewModel.pushSettings?.dailyReminder?.let {
                it.thursday = viewModel.getOverrides()?.get("reminderThursday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.thursday ?: false
            }
            viewModel.pushSettings?.dailyReminder?.let {
                it.friday = viewModel.getOverrides()?.get("reminderFriday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.friday ?: false
            }
            viewModel.pushSettings?.dailyReminder?.let {
                it.saturday = viewModel.getOverrides()?.get("reminderSaturday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.saturday ?: false
            }
            viewModel.pushSettings?.dailyReminder?.let {
                it.sunday = viewModel.getOverrides()?.get("reminderSunday")?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.sunday ?: false
            }

            // The save button is forced on and a save starts without closing the screen.
            // stateLiveData is not set to true on this path, so no progress dialog appears.
            binding.saveButton.isEnabled = true
            saveSettings(false)
        } else {
            // The loading state is set before the load starts, so the progress dialog covers the
            // whole load.
            viewModel.stateLiveData.value = true
            viewModel.viewModelScope.launch {
                viewModel.loadSettings()
            }
        }

        // A flag in the saved state opens the system notification settings for this app straight
        // away.
        if (viewModel.savedStateHandle.get<Boolean>("openSystemSettings") == true) {

            val intent = Intent()

            when {
                // Above N_MR1 the platform extra EXTRA_APP_PACKAGE is used; older versions get the
                // "app_package" and "app_uid" extras instead.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 -> {

                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

                    intent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        packageName
                    )

                }

                else -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)
                }
            }

            startActivity(intent)
        }

        viewModel.tracking.track(AnalyticsEvent.SCREEN_NOTIFICATION_SETTINGS, null)
    }

    /**
     * Java callers see this getter under the JVM name screenViewModel.
     */
    @JvmName("screenViewModel")
    fun getViewModel() = viewModel

    fun onSettingsChanged() = updateSaveButton()

    /**
     * Only clears the flag; the save button is not refreshed until the next updateSaveButton call.
     */
    fun onSettingsSaved() {
        viewModel.hasChanges = false
    }

    /**
     * On API 33 and above, the runtime permission is requested unless the stored flag marks it
     * permanently denied or notifications are already on. Otherwise a dialog points to the system
     * settings, and both dismissing and the negative action put the toggles back to the system
     * state.
     */
    private fun showNotificationPrompt() {
        permissionRequested = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !AppSettings.appsettings.getBoolean(
                "notificationPermissionPermanentlyDenied", false
            ) && !viewModel.isNotificationsEnabled(applicationContext)
        ) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            val dialog = AlertDialogBuilder(this)
            dialog.icon = null
            dialog.setTitle(R.string.notification_permission_denied_title)
            dialog.setMessage(R.string.notification_permission_denied)
            dialog.setPositiveClickListener {
                startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                )
            }
            dialog.setPositiveButton(R.string.go_to_settings)
            dialog.setNegativeClickListener { updateTogglesEnabled() }
            dialog.setOnDismissListener { updateTogglesEnabled() }
            dialog.show()
        }
    }

    /**
     * When offline it returns right away: nothing is tracked or cleared, and the save button stays
     * enabled.
     */
    private fun saveSettings(showDialog: Boolean) {
        if (!applicationContext.isOnline()) {
            Toast.makeText(this, R.string.ok_no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        // Push analytics are sent only when the push settings changed and system notifications are
        // on. pushChanges entries pair a type name with its new enabled value.
        if (viewModel.currentPushSettings() != viewModel.pushSettings) {
            if (viewModel.isNotificationsEnabled(applicationContext)) {
                if (viewModel.pushChanges.filter { it.second }
                        .isNotEmpty()) {
                    collectSelectedDays()
                    viewModel.tracking.track(
                        AnalyticsEvent.CORE_PUSH_OPTIN, mapOf(
                            AnalyticsParam.ANSWER to "Opt_In",
                            AnalyticsParam.PLACEMENT to "Settings",
                            AnalyticsParam.TYPE to mutableListOf<String>().apply {
                                val enabled = viewModel.isNotificationsEnabled(applicationContext)
                                val wantsPush = viewModel.repository.getUser()
                                    .wantsPushNotifications()
                                // "General" is added when notifications are on but the stored user
                                // preference says they are off; the types turned on follow it.
                                if (enabled) {
                                    if (enabled != wantsPush) {
                                        add("General")
                                    }
                                    addAll(viewModel.pushChanges.filter { it.second }
                                        .map { it.first })
                                }
                            },
                            AnalyticsParam.DAY_COUNT to viewModel.selectedDays.size
                        )
                    )
                }

                // The opt-out event lists the types turned off and always reports a day count of
                // 0.
                if (viewModel.pushChanges.filter { !it.second }
                        .isNotEmpty()) {
                    viewModel.tracking.track(
                        AnalyticsEvent.CORE_PUSH_OPTIN, mapOf(
                            AnalyticsParam.ANSWER to "Opt_Out",
                            AnalyticsParam.PLACEMENT to "Settings",
                            AnalyticsParam.TYPE to mutableListOf<String>().apply {
                                val enabled = viewModel.isNotificationsEnabled(applicationContext)
                                val wantsPush = viewModel.repository.getUser()
                                    .wantsPushNotifications()
                                if (!enabled) {
                                    if (enabled != wantsPush) {
                                        add("General")
                                    }
                                } else {
                                    addAll(viewModel.pushChanges.filter { !it.second }
                                        .map { it.first })
                                }
                            },
                            AnalyticsParam.DAY_COUNT to 0
                        )
                    )
                }
            }
        }
        // Cleared whether or not an event was sent, so the next save reports only changes made
        // after this one.
        viewModel.pushChanges.clear()
        // The answer follows the newsletter value as last edited, since the newsletter listener
        // overwrites newsletterInitial.
        if (viewModel.optOutPending) {
            viewModel.optOutPending = false
            viewModel.tracking.track(
                AnalyticsEvent.CORE_EMAIL_OPTIN, mapOf(
                    AnalyticsParam.ANSWER to if (viewModel.newsletterInitial) "Opt_In" else "Opt_Out",
                    AnalyticsParam.PLACEMENT to "Settings"
                )
            )
        }

        // Set before the sync is launched, so the resultLiveData observer sees it when the result
        // arrives.
        viewModel.syncPending = showDialog
        viewModel.viewModelScope.launch {
            viewModel.syncSettings()
        }
    }

    override fun onDestroy() {
        // Detaches the back callback from the dispatcher before teardown.
        backPressedHandler.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        bindToggles()

        binding.toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Any change to the newsletter toggle marks an email opt event as pending for the next
        // save.
        binding.newsletterToggle.setListener { enabled: Boolean ->
            viewModel.newsletterInitial = enabled
            viewModel.optOutPending = true
            updateSaveButton()
        }

        // Turning the toggle on while system notifications are off opens the prompt. Any other
        // change just resyncs the views to the system state, so switching it off does not turn
        // notifications off.
        binding.notificationToggle.setListener { enabled: Boolean ->
            if (enabled && !viewModel.isNotificationsEnabled(applicationContext)) {
                showNotificationPrompt()
            } else {
                updateTogglesEnabled()
                if (permissionRequested)
                    updateSelectedDays()
            }
            updateSaveButton()
        }

        binding.emailToggle.setListener { ActionCallback(8, this, binding).invoke(it) }

        // With no pushSettings the change is dropped, but the save button is still recomputed.
        binding.announcementsToggle.setListener { enabled: Boolean ->
            viewModel.pushSettings?.announcements = enabled
            updateSaveButton()
        }

        binding.transactionalToggle.setListener { enabled: Boolean ->
            viewModel.pushSettings?.transactional = enabled
            updateSaveButton()
        }

        binding.supplyAlertsToggle.setListener { enabled: Boolean ->
            viewModel.pushSettings?.supplyAlerts = enabled
            updateSaveButton()
        }

        // Unlike the automatic save, this passes true so the screen closes after a successful
        // sync.
        binding.saveButton.setOnClickListener { saveSettings(true) }
    }
}
