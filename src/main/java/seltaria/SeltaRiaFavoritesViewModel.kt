/*
 * Loads flash-sale favourites from the API into state flows the screen collects, and unfavourites
 * items on request. A refresh is asked for by setting refreshing (also exposed as status) to true.
 * StatusCollector answers a true value by calling load.
 */
package seltaria

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.flow.MutableStateFlow
import network.ApiService

/** The flash-sale favourites: their bucket header, the items, loading and the leave event. */
class SeltaRiaFavoritesViewModel(
    val apiService: ApiService,
) : ViewModel() {
    val bucketFlow = MutableStateFlow<DiscoverBucket?>(null)
    val itemsFlow = MutableStateFlow<List<SeltaRiaItem>?>(null)
    val loading = MutableStateFlow(false)
    val finished = MutableStateFlow<Boolean?>(null)
    val refreshing = MutableStateFlow(false)
    /**
     * The same flow object as refreshing, so a write to either is seen through both.
     */
    val status = refreshing

    /** Reloads the favourites; a failure shows the error and leaves the screen. */
    suspend fun load() {
        // A StateFlow only emits on change, so resetting to false lets the next true be seen as a
        // new refresh.
        refreshing.value = false
        loading.value = true
        // Only SeltaRiaItem entries are kept. On failure itemsFlow keeps its previous list and
        // finished is set to false.
        runCatching { apiService.getFavorites().filterIsInstance<SeltaRiaItem>() }
            .onSuccess { itemsFlow.value = it }
            .onFailure { finished.value = false }
        // Runs after both outcomes, because runCatching never rethrows.
        loading.value = false
    }

    /**
     * Changes only the server's state; itemsFlow is left as it is, and a failure is discarded.
     */
    suspend fun removeFavorite(item: SeltaRiaItem) {
        runCatching { apiService.setFavorite(item.information.itemId, false) }
    }
}
