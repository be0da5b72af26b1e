/*
 * Sends one refund request per call and reports its progress as LiveData: isLoading brackets the
 * request, and exactly one of refundCompleted or errorEvent receives the outcome.
 */
package accountsync

import network.ApiService
import network.shared
import kotlinx.coroutines.launch
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.order.Order
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dao.SessionDao
import device.DeviceInfo
import prefs.PreferenceStore
import tracking.EventTrackingManager

class AutoRefundViewModel(
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val preferenceStore: PreferenceStore,
    val deviceInfo: DeviceInfo,
    val sessionDao: SessionDao,
) : ViewModel() {
    val isLoading = MutableLiveData(false)
    val refundCompleted = MutableLiveData<Order>()
    val errorEvent = MutableLiveData<Throwable>()

    /** Asks the server to refund the order the screen was opened for ("orderId"), as [type] chose. */
    fun requestRefund(type: RefundType) {
        // Set before the coroutine starts, so the screen shows loading at once.
        isLoading.value = true
        viewModelScope.launch {
            // A missing orderId becomes an empty string and is still sent; any thrown error lands
            // in errorEvent.
            runCatching { ApiService.shared().requestRefund(savedStateHandle.get<String>("orderId").orEmpty(), type) }
                .onSuccess { refundCompleted.value = it }
                .onFailure { errorEvent.value = it }
            // Reached after success or failure; viewModelScope runs on the main thread, so setting
            // value here is allowed.
            isLoading.value = false
        }
    }
}
