/*
 * A view model that only holds device info, the user repository and tracking as properties.
 */
package tokens

import androidx.lifecycle.ViewModel
import device.DeviceInfo
import repository.UserRepository
import tracking.EventTrackingManager

class TokenStore(
    val deviceInfo: DeviceInfo,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
