package retention

import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class MoneySavedViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
