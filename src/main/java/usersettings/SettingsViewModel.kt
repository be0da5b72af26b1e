/*
 * A settings view model that only keeps its constructor's collaborators as public properties:
 * repositories, config, images, API, notification settings and permission checks. It adds no state
 * or methods, so all work happens in the code that reads them.
 */
package usersettings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import config.ConfigRepository
import images.ImageLoader
import network.ApiService
import notifications.NotificationSettings
import permissions.PermissionChecker
import repository.UserRepository
import tracking.EventTrackingManager

class SettingsViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val configRepository: ConfigRepository,
    val imageLoader: ImageLoader,
    val apiService: ApiService,
    val notificationSettings: NotificationSettings,
    val permissionChecker: PermissionChecker,
) : ViewModel()
