package feed

import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class FeedRepository(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
