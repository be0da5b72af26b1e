/*
 * A ViewModel that holds three injected dependencies and defines no behaviour.
 */
package polls

import androidx.lifecycle.ViewModel
import repository.UserRepository
import storage.MediaStore
import tracking.EventTrackingManager

class ShareHandler(
    val eventTrackingManager: EventTrackingManager,
    val userRepository: UserRepository,
    val mediaStore: MediaStore,
) : ViewModel()
