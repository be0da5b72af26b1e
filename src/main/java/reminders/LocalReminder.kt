/*
 * A ViewModel that holds four injected dependencies (network, profile, tracking and images) and
 * defines no behaviour.
 */
package reminders

import androidx.lifecycle.ViewModel
import images.ImageLoader
import network.ApiService
import network.ProfileApi
import tracking.EventTrackingManager

class LocalReminder(
    val apiService: ApiService,
    val profileApi: ProfileApi,
    val eventTrackingManager: EventTrackingManager,
    val imageLoader: ImageLoader,
) : ViewModel()
