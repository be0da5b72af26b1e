/*
 * Exposes the signed-in user as a StateFlow. It starts from the stored copy and, once the server
 * answers, is replaced by the fresh user, who is also saved.
 */
package profileedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import contacts.ContactRepository
import images.ImageLoader
import network.ApiService
import network.ProfileApi
import repository.UserRepository
import tracking.EventTrackingManager

class ManageAccountViewModel(
    val apiService: ApiService,
    val contactRepository: ContactRepository,
    val profileApi: ProfileApi,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val imageLoader: ImageLoader,
) : ViewModel() {
    /** The signed-in user: first as stored, then as the server has them. */
    val user = MutableStateFlow(userRepository.getUser())

    init {
        viewModelScope.launch {
            // A failed request changes neither the stored user nor the flow. On success, saveUser
            // runs before the flow updates, so the stored copy and the current user id already
            // match what collectors see.
            runCatching { apiService.getUser() }.onSuccess {
                userRepository.saveUser(it)
                user.value = it
            }
        }
    }
}
