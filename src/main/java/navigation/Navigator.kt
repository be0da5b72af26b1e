/*
 * A ViewModel carrying API, saved-state and tracking dependencies; it declares no methods.
 */
package navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import network.ApiService
import tracking.EventTrackingManager

class Navigator(
    val apiService: ApiService,
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
