/*
 * Gathers API, user, profile, secure storage, tracking and scheduling dependencies into one view
 * model with no behaviour of its own.
 */
package conversations

import androidx.lifecycle.ViewModel
import navigation.AppScheduler
import network.ApiService
import network.ProfileApi
import repository.UserRepository
import storage.SecureStorage
import tracking.EventTrackingManager

class SyncManager(
    val apiService: ApiService,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val profileApi: ProfileApi,
    val securePreferences: SecureStorage,
    val appScheduler: AppScheduler,
) : ViewModel()
