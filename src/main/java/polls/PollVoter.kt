package polls

import androidx.lifecycle.ViewModel
import prefs.PreferenceStore
import repository.UserRepository
import tracking.EventTrackingManager

class PollVoter(
    val eventTrackingManager: EventTrackingManager,
    val userRepository: UserRepository,
    val preferenceStore: PreferenceStore,
) : ViewModel()
