/*
 * Holds the post-purchase screen's state: a loading flag, the email prompt's outcome and a
 * permission relay. Each tracked event goes both to analytics and to a flow the host collects.
 */
package importing

import analytics.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import device.DeviceInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import repository.UserRepository
import tracking.EventTrackingManager

class PostPurchaseViewModel(
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val deviceInfo: DeviceInfo,
    val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Created with the view model, so the relay survives configuration changes along with it.
     */
    val permissionCapture = PermissionCapture()

    /** The post-purchase steps' events as they happen, for the host to move on from. */
    val events = MutableSharedFlow<AnalyticsEvent>(extraBufferCapacity = 8)

    val loading = kotlinx.coroutines.flow.MutableStateFlow(false)

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    /** Whether the email prompt ended with an email given; null while it is open. */
    val completed = MutableLiveData<Boolean>()

    fun complete(withEmail: Boolean) {
        // setValue must run on the main thread.
        completed.value = withEmail
    }

    fun trackEvent(event: AnalyticsEvent) {
        eventTrackingManager.track(event)
        // tryEmit never suspends: with no collector the event is dropped, and if a collector is
        // more than the 8 extra slots behind it returns false and the host misses the event,
        // though it is already tracked.
        events.tryEmit(event)
    }
}
