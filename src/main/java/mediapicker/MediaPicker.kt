package mediapicker

import androidx.lifecycle.ViewModel
import config.ConfigRepository
import images.ImageLoader
import kotlinx.serialization.json.Json
import network.ApiService
import repository.UserRepository
import tracking.EventTrackingManager

class MediaPicker(
    val userRepository: UserRepository,
    val configRepository: ConfigRepository,
    val eventTrackingManager: EventTrackingManager,
    val imageLoader: ImageLoader,
    val jsonHelper: Json,
    val apiService: ApiService,
) : ViewModel()
