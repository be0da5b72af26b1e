/*
 * A ViewModel that holds only a UserRepository; DeferredAction kind 26 obtains it.
 */
package app.discover.careers

import androidx.lifecycle.ViewModel
import repository.UserRepository

class ProfileWatcher(
    val userRepository: UserRepository,
) : ViewModel()
