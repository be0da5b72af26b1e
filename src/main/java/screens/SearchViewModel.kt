/*
 * A search view model that only holds its constructor's collaborators as public properties and
 * defines no logic of its own.
 */
package screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.checkout.payment.ScreenContext
import navigation.AppScheduler
import repository.UserRepository
import tracking.EventTrackingManager

class SearchViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val screenContext: ScreenContext,
    val appScheduler: AppScheduler,
) : ViewModel()
