/*
 * A view model holding the API service, profile API, config reader, saved state and tracker it is
 * given, with no behaviour of its own.
 */
package calls

import J7.ConfigReader
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import network.ApiService
import network.ProfileApi
import tracking.EventTrackingManager

class CallHandler(
    val apiService: ApiService,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val profileApi: ProfileApi,
    val configReader: ConfigReader,
) : ViewModel()
