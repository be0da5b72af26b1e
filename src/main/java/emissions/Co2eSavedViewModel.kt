package emissions

import kotlinx.coroutines.launch
import events.Event
import errors.LoadError
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class Co2eSavedViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val onError = MutableLiveData<Event<LoadError>>()
    val error = MutableLiveData<LoadError>()
    val onSuccess = MutableLiveData<Event<Unit>>()

    /** Fetches the impact totals into the settings store. */
    fun loadStats() {
        viewModelScope.launch { ImpactLoader.load(onSuccess, onError) }
    }

    fun trackEvent(event: AnalyticsEvent) = eventTrackingManager.track(event)
}
