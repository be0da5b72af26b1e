/*
 * Exposes a StorageCache and can mark it stale. Marking it stale only sets a flag and starts no
 * loading here.
 */
package ratings

import androidx.lifecycle.ViewModel
import storage.StorageCache
import tracking.EventTrackingManager

/** The favourites shared by the main screen's tabs. */
class FavoritesViewModel(
    val storageCache: StorageCache,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /**
     * repository is another name for storageCache.
     */
    val repository get() = storageCache

    /** Asks for the favourites to be loaded again where they are shown. */
    fun refresh() {
        storageCache.state.updateRequired = true
    }
}
