/*
 * A tutorial view model that only keeps its collaborators, a consent screen id and an id string;
 * it defines no behaviour.
 */
package tutorial

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import consent.ConsentStore
import repository.UserRepository
import tracking.EventTrackingManager

class TutorialTracker(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val consentStore: ConsentStore,
    val consentScreenUUID: String,
    val idsString: String,
) : ViewModel()
