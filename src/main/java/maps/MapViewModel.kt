/*
 * Method-less ViewModel; MapFragment takes it per activity for its userRepository.
 */
package maps

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.UserRepository

class MapViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
) : ViewModel()
