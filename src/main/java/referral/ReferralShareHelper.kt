package referral

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class ReferralShareHelper(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
