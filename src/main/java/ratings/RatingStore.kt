package ratings

import androidx.lifecycle.ViewModel
import storage.StorageCache
import tracking.EventTrackingManager

class RatingStore(
    val storageCache: StorageCache,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
