package deeplinks

import androidx.lifecycle.ViewModel
import device.DeviceInfo
import kotlinx.serialization.json.Json
import notifications.NotificationSettings
import repository.UserRepository
import tracking.EventTrackingManager

class DeepLinkHandler(
    val userRepository: UserRepository,
    val notificationSettings: NotificationSettings,
    val deviceInfo: DeviceInfo,
    val eventTrackingManager: EventTrackingManager,
    val jsonHelper: Json,
) : ViewModel()
