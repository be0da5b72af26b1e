package accountdetails

import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class AccountDetailsViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
