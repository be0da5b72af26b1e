/*
 * A view model that only holds the device info, saved state and event tracker it is built with.
 */
package backup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import device.DeviceInfo
import tracking.EventTrackingManager

class AppLinks(
    val deviceInfo: DeviceInfo,
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
