package importing

import analytics.AnalyticsEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import device.DeviceInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import repository.UserRepository
import tracking.EventTrackingManager

class ContactImporter(
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val deviceInfo: DeviceInfo,
    val userRepository: UserRepository,
) : ViewModel() {
    val permissionCapture = PermissionCapture()

    /** The post-purchase steps' events as they happen, for the host to move on from. */
    val events = MutableSharedFlow<AnalyticsEvent>(extraBufferCapacity = 8)

    val loading = kotlinx.coroutines.flow.MutableStateFlow(false)

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun trackEvent(event: AnalyticsEvent) {
        eventTrackingManager.track(event)
        events.tryEmit(event)
    }
}
