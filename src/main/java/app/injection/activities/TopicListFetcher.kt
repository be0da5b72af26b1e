package app.injection.activities

import account.AccountManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import images.ImageLoader
import network.ApiService
import repository.UserRepository
import storage.StorageService
import tracking.EventTrackingManager

class TopicListFetcher(
    val savedStateHandle: SavedStateHandle,
    val accountManager: AccountManager,
    val storageService: StorageService,
    val apiService: ApiService,
    val userRepository: UserRepository,
    val imageLoader: ImageLoader,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
