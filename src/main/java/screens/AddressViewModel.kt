/*
 * Backs the address editor. It holds the address being edited and its type, saves an address in
 * viewModelScope, and publishes it through LiveData once the server accepts it.
 */
package screens

import com.app.tgtg.model.remote.user.response.UserAddress
import androidx.lifecycle.MutableLiveData
import address.UserAddressType
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.payment.ScreenContext
import repository.UserRepository
import kotlinx.coroutines.launch
import tracking.EventTrackingManager

class AddressViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val screenContext: ScreenContext,
    val userRepository2: UserRepository,
) : ViewModel() {
    /** The address the editor saved. */
    val userAddressLiveData = MutableLiveData<UserAddress>()
    /**
     * Plain holders for the screen; nothing in this class reads them.
     */
    var userAddressType: UserAddressType? = null
    var addressToEdit: UserAddress? = null

    /** Stores the address for the user on the server, keeps the user it returns and then hands the address on. */
    fun saveAddress(address: UserAddress) = viewModelScope.launch {
        // The user the server returns is saved through the same repository. Any exception,
        // including the one from !! when apiService is null, is caught, so on failure the LiveData
        // keeps its old value. viewModelScope runs on the main thread, which setting
        // LiveData.value requires.
        runCatching { userRepository.saveUser(userRepository.apiService!!.updateAddress(address)) }.onSuccess { userAddressLiveData.value = address }
    }
}
