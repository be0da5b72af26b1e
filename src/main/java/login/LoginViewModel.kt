package login

import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class LoginViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
