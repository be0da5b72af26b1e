/*
 * A ViewModel that keeps five injected dependencies as public properties and defines no behaviour
 * of its own.
 */
package ads

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import device.DeviceInfo
import prefs.PrefsStore
import repository.UserRepository
import tracking.EventTrackingManager

class AdLoader(
    val savedStateHandle: SavedStateHandle,
    val deviceInfo: DeviceInfo,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val prefsStore: PrefsStore,
) : ViewModel()
