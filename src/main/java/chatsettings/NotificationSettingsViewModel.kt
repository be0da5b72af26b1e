/*
 * Keeps the notification settings screen's state and moves it between the server and the local
 * user repository. loadSettings fetches the user and settings into the repository, then copies
 * them into the editable choices. syncSettings sends the choices and stores the server's answers.
 * stateLiveData is true while work runs, messageLiveData carries an error message, and
 * resultLiveData says whether a save went through. All three are set with setValue, so both
 * suspend functions must run on the main thread.
 */
package chatsettings

import analytics.AnalyticsParam
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.PushNotificationsSettings
import network.ApiService
import network.shared
import network.UserPreferencesRequest
import repository.UserRepository
import tracking.EventTrackingManager

/**
 * The notification settings screen's state. [pushSettings] and [newsletterInitial] hold the user's
 * choices; [currentPushSettings] and the stored user hold what the server last confirmed.
 */
class NotificationSettingsViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val repository get() = userRepository
    val tracking get() = eventTrackingManager

    /**
     * Stays false until loadSettings reads the stored choice, so a save before that sends false.
     */
    var newsletterInitial = false
    var pushSettings: PushNotificationsSettings? = null
    /**
     * Read from the stored user when the view model is built, and read again after each load.
     */
    var emailEnabled = userRepository.getUser().wantsEmailNotifications
    var hasChanges = false
    /** A save started from the Save button or back press closes the screen once the server took it. */
    val closeOnSave get() = syncPending
    /**
     * Holds English weekday names, matched by applySelectedDays. Duplicates do no harm, since only
     * membership is checked.
     */
    val selectedDays = mutableListOf<String>()
    /**
     * Nothing in this class clears it, so a choice toggled twice is recorded twice.
     */
    val pushChanges = mutableListOf<Pair<String, Boolean>>()
    var optOutPending = false
    var syncPending = false

    val stateLiveData = MutableLiveData<Boolean>()
    val messageLiveData = MutableLiveData<String?>()
    val resultLiveData = MutableLiveData<Boolean>()

    /** A fresh copy of the push settings the server last confirmed. */
    fun currentPushSettings(): PushNotificationsSettings {
        // Settings that were never stored fall back to a default object.
        val stored = userRepository.getUserSettings().pushNotificationsSettings ?: PushNotificationsSettings()
        // copy is shallow, so the reminder is copied separately. Otherwise edits would reach the
        // reminder of the object the repository returned. A missing reminder becomes a default
        // one.
        return stored.copy(dailyReminder = stored.dailyReminder?.copy() ?: DailyReminder())
    }

    /** The deep link's parameters the screen was opened with, such as "optOut" and "reminderMonday". */
    @Suppress("UNCHECKED_CAST")
    fun getOverrides(): Map<String, String>? = savedStateHandle.get<HashMap<String, String>>("deeplinkParametersMap")

    fun isNotificationsEnabled(context: Context) = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Records a changed push choice for the opt-in tracking of the next save. */
    fun recordPushChange(param: AnalyticsParam, enabled: Boolean) {
        pushChanges.add(param.name to enabled)
    }

    /** Writes the weekdays the pickers hold ([selectedDays], by English name) into the choices. */
    fun applySelectedDays() {
        // Does nothing when no choices are loaded or they lack a reminder. After loadSettings the
        // reminder is always present, because currentPushSettings supplies one.
        pushSettings?.dailyReminder?.run {
            // With selectedDays holding Monday and Friday, only monday and friday become true, and
            // the other five days are switched off.
            monday = "Monday" in selectedDays
            tuesday = "Tuesday" in selectedDays
            wednesday = "Wednesday" in selectedDays
            thursday = "Thursday" in selectedDays
            friday = "Friday" in selectedDays
            saturday = "Saturday" in selectedDays
            sunday = "Sunday" in selectedDays
        }
    }

    /** Fetches the user and their settings, making them the screen's choices. */
    suspend fun loadSettings() {
        // A failed fetch only reports its message. The choices below are still built from what is
        // stored, so the screen shows the last known settings.
        runCatching {
            val api = ApiService.shared()
            userRepository.saveUserSettings(api.getUserSettings())
            userRepository.saveUser(api.getUser())
        }.onFailure { messageLiveData.value = it.message }
        // Built after the saves above, so a successful fetch is what the choices start from.
        pushSettings = currentPushSettings()
        newsletterInitial = userRepository.getUser().wantsNewsletter
        emailEnabled = userRepository.getUser().wantsEmailNotifications
        // Ends the loader whether or not the fetch worked.
        stateLiveData.value = false
    }

    /** Sends the choices; the result tells the screen whether the server took them. */
    suspend fun syncSettings() {
        stateLiveData.value = true
        runCatching {
            val api = ApiService.shared()
            // If nothing has been loaded yet, the stored settings are sent unchanged.
            val saved = api.updatePushSettings(pushSettings ?: currentPushSettings())
            // Only the push part of the stored settings is replaced, by the server's answer.
            userRepository.saveUserSettings(userRepository.getUserSettings().copy(pushNotificationsSettings = saved))
            // If the push update succeeded but this call fails, the new push settings stay saved
            // locally while the result reports failure.
            userRepository.saveUser(api.updateUser(UserPreferencesRequest(newsletterInitial, emailEnabled)))
        }.onSuccess { resultLiveData.value = true }
            .onFailure {
                messageLiveData.value = it.message
                resultLiveData.value = false
            }
        // Cleared after either outcome, so the loader never stays on.
        stateLiveData.value = false
    }
}
