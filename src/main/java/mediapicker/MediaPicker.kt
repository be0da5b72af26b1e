package mediapicker

import androidx.activity.e_2
import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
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
) : ViewModel() {
    val tracker get() = eventTrackingManager

    /** Logs the user out (androidx.activity.e_2's log-out branch) and opens the login screen. */
    fun onLogoutClicked(activity: SettingsActivity) = e_2(activity, LOG_OUT).invoke()

    private companion object {
        const val LOG_OUT = 29
    }
}
