/*
 * A view model holding only saved state, the user repository and tracking; it has no methods.
 */
package theme

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class ThemeManager(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
