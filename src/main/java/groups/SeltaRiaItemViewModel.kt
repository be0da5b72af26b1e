/*
 * Keeps the flash-sale item screen's state in flows and fills item from one API call in load. An
 * ItemId must be in the saved state under item_id before load runs.
 */
package groups

import J7.ConfigReader
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.response.BasicItem
import ids.ItemId
import kotlinx.coroutines.flow.MutableStateFlow
import network.ApiService
import network.ProfileApi
import storage.StorageService
import tracking.EventTrackingManager

/** The flash-sale item screen's state: the item of the "item_id" extra. */
class SeltaRiaItemViewModel(
    val apiService: ApiService,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val storageService: StorageService,
    val profileApi: ProfileApi,
    val configReader: ConfigReader,
) : ViewModel() {
    /**
     * Read once at construction; null when the screen was opened without an openedFrom entry.
     */
    val name: String? = savedStateHandle["openedFrom"]
    val showBack = MutableStateFlow(false)
    val loading = MutableStateFlow(false)
    val status = MutableStateFlow(true)
    val item = MutableStateFlow<BasicItem?>(null)

    suspend fun load() {
        status.value = false
        loading.value = true
        // A missing item_id throws inside runCatching, so it ends like a failed request: item
        // keeps its previous value and only loading is reset.
        runCatching { apiService.getItem(savedStateHandle.get<ItemId>("item_id")!!.value) }.onSuccess { item.value = it }
        loading.value = false
    }
}
