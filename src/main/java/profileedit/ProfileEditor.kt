package profileedit

import androidx.lifecycle.ViewModel
import contacts.ContactRepository
import images.ImageLoader
import network.ApiService
import network.ProfileApi
import repository.UserRepository
import tracking.EventTrackingManager

class ProfileEditor(
    val apiService: ApiService,
    val contactRepository: ContactRepository,
    val profileApi: ProfileApi,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val imageLoader: ImageLoader,
) : ViewModel()
