/*
 * A sign-in view model that only holds what its constructor receives, namely saved state, device
 * info, scheduler and tracking, and has no logic.
 */
package signin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import device.DeviceInfo
import navigation.AppScheduler
import tracking.EventTrackingManager

class SignInHandler(
    val savedStateHandle: SavedStateHandle,
    val deviceInfo: DeviceInfo,
    val appScheduler: AppScheduler,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
