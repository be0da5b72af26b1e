/*
 * Keeps the user's newsletter choice in a LiveData held by a view model that also carries
 * settings, user, tracking and navigation dependencies.
 */
package contacts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.checkout.payment.ScreenContext
import config.ConfigRepository
import navigation.AppScheduler
import repository.UserRepository
import storage.SettingsStore
import storage.SnapshotStore
import tracking.EventTrackingManager

class NewsletterViewModel(
    val settingsStore: SettingsStore,
    val snapshotStore: SnapshotStore,
    val configRepository: ConfigRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val appScheduler: AppScheduler,
    val screenContext: ScreenContext,
) : ViewModel() {
    /** Whether the user takes the newsletter. */
    val subscribed = androidx.lifecycle.MutableLiveData<Boolean>()

    /**
     * Must be called on the main thread, as MutableLiveData.setValue requires; until the first
     * call, subscribed holds no value.
     */
    fun setSubscribed(value: Boolean) {
        subscribed.value = value
    }
}
