/*
 * Fetches the impact totals on viewModelScope and stores them in AppSettings. Screens are told
 * through one-shot onSuccess or onError events, and the stats are cancelled with the view model.
 */
package emissions

import analytics.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.GenericError
import errors.LoadError
import errors.NoConnectionError
import events.Event
import java.io.IOException
import kotlinx.coroutines.launch
import network.ApiService
import network.shared
import repository.UserRepository
import settings.AppSettings
import tracking.EventTrackingManager

/** The impact screens' state: the user's impact totals, fetched into the settings store where the screens read them. */
open class ImpactViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val onError = MutableLiveData<Event<LoadError>>()
    val error = MutableLiveData<LoadError>()
    val onSuccess = MutableLiveData<Event<Unit>>()

    fun loadStats() {
        viewModelScope.launch {
            runCatching { ApiService.shared().getImpact() }
                .onSuccess {
                    AppSettings.saveImpactStats(it)
                    // Saved before the event is sent, so observers read the new stats.
                    onSuccess.value = Event(Unit)
                }
                .onFailure { onError.value = Event(if (it is IOException && it !is network.ApiException) NoConnectionError else GenericError()) }
        }
    }

    fun trackEvent(event: AnalyticsEvent) = eventTrackingManager.track(event)
}
