package screens

import com.app.tgtg.model.remote.user.response.UserAddress
import androidx.lifecycle.MutableLiveData
import address.UserAddressType
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.checkout.payment.ScreenContext
import repository.UserRepository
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
    var userAddressType: UserAddressType? = null
    var addressToEdit: UserAddress? = null
}
