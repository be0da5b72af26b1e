package app.dispatch

import J7.ConfigReader
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.checkout.payment.ScreenContext
import images.ImageLoader
import navigation.AppScheduler
import network.ApiService
import network.ProfileApi
import prefs.PrefsStore
import repository.UserRepository
import storage.StorageService
import tracking.EventTrackingManager

class CallRecorder(
    val apiService: ApiService,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val storageService: StorageService,
    val imageLoader: ImageLoader,
    val prefsStore: PrefsStore,
    val appScheduler: AppScheduler,
    val screenContext: ScreenContext,
    val profileApi: ProfileApi,
    val configReader: ConfigReader,
) : ViewModel()
