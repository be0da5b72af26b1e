/*
 * Loads the user's vouchers when created, first redeeming the code the screen was opened with, if
 * there is one. Both calls run in order in one coroutine, so the list is fetched only after the
 * code attempt ends, whether it failed or not.
 */
package invites

import network.shared
import network.ApiService
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import com.app.tgtg.model.remote.voucher.BasicVoucher
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import storage.FileStore

class VouchersViewModel(
    val savedStateHandle: SavedStateHandle,
    val fileStore: FileStore,
) : ViewModel() {
    val vouchers = MutableStateFlow<List<BasicVoucher>>(emptyList())
    val voucherDetails = MutableStateFlow<BasicVoucher?>(null)
    /** The server's answer when it refused the "code" the screen was opened with. */
    val message = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            // A refused code only sets message; the voucher list below is loaded either way.
            savedStateHandle.get<String>("code")?.let { code -> runCatching { ApiService.shared().addVoucher(code) }.onFailure { message.value = it.message } }
            runCatching { ApiService.shared().getVouchers() }.onSuccess { vouchers.value = it }
        }
    }

    suspend fun loadVoucherDetails(id: String) {
        // On failure voucherDetails keeps its previous value and nothing is reported.
        runCatching { ApiService.shared().getVoucher(id) }.onSuccess { voucherDetails.value = it }
    }
}
