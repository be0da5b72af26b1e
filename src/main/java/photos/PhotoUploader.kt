/*
 * A ViewModel that holds two injected dependencies and defines no behaviour of its own.
 */
package photos

import androidx.lifecycle.ViewModel
import storage.SecureStorage
import tracking.EventTrackingManager

class PhotoUploader(
    val eventTrackingManager: EventTrackingManager,
    val securePreferences: SecureStorage,
) : ViewModel()
