package groups

import J7.ConfigReader
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import network.ApiService
import network.ProfileApi
import storage.StorageService
import tracking.EventTrackingManager

class GroupManager(
    val apiService: ApiService,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val storageService: StorageService,
    val profileApi: ProfileApi,
    val configReader: ConfigReader,
) : ViewModel()
