/*
 * Keeps the outcome of checking a store code in LiveData for the screen to observe.
 */
package hiddenstores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import network.ApiService

class HiddenStoresViewModel(
    val apiService: ApiService,
) : ViewModel() {
    /** The name of the store the last code unlocked, or null when the server knew no such code. */
    val unlockedStore = MutableLiveData<String?>()

    suspend fun verifyCode(code: String) {
        // Any exception from the call, not only an unknown code, leaves null; setting value needs
        // the main thread.
        unlockedStore.value = runCatching { apiService.verifyStoreCode(code).storeName }.getOrNull()
    }
}
