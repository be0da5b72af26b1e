package app.discover

import androidx.lifecycle.ViewModel
import images.ImageLoader
import network.ApiService
import network.ProfileApi
import repository.UserRepository
import storage.StorageCache
import tracking.EventTrackingManager

class DiscoverViewModel(
    val apiService: ApiService,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val profileApi: ProfileApi,
    val storageCache: StorageCache,
    val imageLoader: ImageLoader,
) : ViewModel()
