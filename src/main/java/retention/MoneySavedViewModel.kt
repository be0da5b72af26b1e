package retention

import settings.AppSettings
import kotlinx.coroutines.launch
import events.Event
import errors.LoadError
import emissions.ImpactLoader
import com.app.tgtg.model.remote.MonthlyMoneySaved
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class MoneySavedViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val onError = MutableLiveData<Event<LoadError>>()
    val error = MutableLiveData<LoadError>()
    val onSuccess = MutableLiveData<Event<Unit>>()
    val monthsData: List<MonthlyMoneySaved> get() = AppSettings.getImpactStats().months

    fun loadStats() {
        viewModelScope.launch { ImpactLoader.load(onSuccess, onError) }
    }

    fun trackEvent(event: AnalyticsEvent) = eventTrackingManager.track(event)
}
