package screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.checkout.payment.ScreenContext
import repository.UserRepository
import tracking.EventTrackingManager

class AddressViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val screenContext: ScreenContext,
    val userRepository2: UserRepository,
) : ViewModel()
