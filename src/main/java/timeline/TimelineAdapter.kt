/*
 * Despite its type, a view model that only keeps saved state, repository, tracking and a timeline
 * cache as properties.
 */
package timeline

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import timelinedata.TimelineCache
import repository.UserRepository
import tracking.EventTrackingManager

class TimelineAdapter(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val timelineCache: TimelineCache,
) : ViewModel()
