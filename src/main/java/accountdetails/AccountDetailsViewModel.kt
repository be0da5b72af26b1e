/*
 * A view model holding the user repository and event tracking manager, plus one observable value
 * for the screen.
 */
package accountdetails

import androidx.lifecycle.MutableLiveData
import androidx.activity.result.ActivityResult
import address.UserAddressType
import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

/**
 * userAddress starts with no value, so observers hear nothing until an address type is set.
 */
class AccountDetailsViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /** Which address the user asked to edit. */
    val userAddress = MutableLiveData<UserAddressType>()

    /** No picker of this screen returns data it keeps. */
    fun onPickerResult(result: ActivityResult) {}
}
