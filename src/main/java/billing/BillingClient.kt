package billing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import messages.MessageRepository
import network.ApiService
import repository.UserRepository
import tracking.EventTrackingManager

class BillingClient(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val messageRepository: MessageRepository,
    val apiService: ApiService,
) : ViewModel()
