/*
 * A contact-form view model that holds its collaborators and a mutable list of attached file URIs.
 * The list lives as long as the view model, so it outlasts a configuration change.
 */
package uploads

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dao.SessionDao
import device.DeviceInfo
import storage.SecureStorage
import tracking.EventTrackingManager

class ContactUsViewModel(
    val savedStateHandle: SavedStateHandle,
    val deviceInfo: DeviceInfo,
    val eventTrackingManager: EventTrackingManager,
    val sessionDao: SessionDao,
    val securePreferences: SecureStorage,
) : ViewModel() {
    /** The files the user attached to the contact form. */
    val attachments = mutableListOf<android.net.Uri>()
}
