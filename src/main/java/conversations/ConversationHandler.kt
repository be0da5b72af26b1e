/*
 * Holds the API, profile, storage, config, tracking and saved-state dependencies of a conversation
 * view model. The SavedStateHandle keeps state across process death. No behaviour is declared
 * here.
 */
package conversations

import J7.ConfigReader
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.checkout.payment.ScreenContext
import network.ApiService
import network.ProfileApi
import storage.StorageService
import tracking.EventTrackingManager

class ConversationHandler(
    val apiService: ApiService,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val storageService: StorageService,
    val profileApi: ProfileApi,
    val configReader: ConfigReader,
    val screenContext: ScreenContext,
) : ViewModel()
