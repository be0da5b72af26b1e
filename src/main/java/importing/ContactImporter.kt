package importing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import device.DeviceInfo
import repository.UserRepository
import tracking.EventTrackingManager

class ContactImporter(
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val deviceInfo: DeviceInfo,
    val userRepository: UserRepository,
) : ViewModel() {
    val permissionCapture = PermissionCapture()
}
