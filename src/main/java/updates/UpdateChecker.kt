/*
 * A view model that only holds device info and tracking.
 */
package updates

import androidx.lifecycle.ViewModel
import device.DeviceInfo
import tracking.EventTrackingManager

class UpdateChecker(
    val deviceInfo: DeviceInfo,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
