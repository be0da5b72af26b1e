/*
 * Holds the services a deep link screen needs plus its own Trackers instance; trackEvent forwards
 * an event and its parameters to EventTrackingManager unchanged.
 */
package deeplinks

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.ViewModel
import device.DeviceInfo
import kotlinx.serialization.json.Json
import notifications.NotificationSettings
import repository.UserRepository
import tracking.EventTrackingManager
import tracking.Trackers

class DeepLinkViewModel(
    val userRepository: UserRepository,
    val notificationSettings: NotificationSettings,
    val deviceInfo: DeviceInfo,
    val eventTrackingManager: EventTrackingManager,
    val jsonHelper: Json,
) : ViewModel() {
    val trackers = Trackers()

    /**
     * Returns whatever the manager's trackEvent returns.
     */
    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) = eventTrackingManager.trackEvent(event, params)
}
