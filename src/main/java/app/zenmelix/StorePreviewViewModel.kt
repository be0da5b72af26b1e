package app.zenmelix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.StoreInformation
import storage.MediaStore
import storage.StorageService
import tracking.EventTrackingManager

/** The store preview's state: the store of the "storeId" argument with its items. */
class StorePreviewViewModel(
    val mediaStore: MediaStore,
    val analytics: EventTrackingManager,
    val storageService: StorageService,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val storeId: String? = savedStateHandle["storeId"]
    val storeInformation = MutableLiveData<StoreInformation?>()
    val error = MutableLiveData<Throwable?>()

    suspend fun loadStoreInformation() {
        runCatching { storageService.getStore(storeId!!) }
            .onSuccess { storeInformation.value = it }
            .onFailure { error.value = it }
    }
}
