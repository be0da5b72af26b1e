package emissions

import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class Co2eSavedViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
