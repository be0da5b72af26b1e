/*
 * A ViewModel that only exposes the user repository it is given.
 */
package decoding

import androidx.lifecycle.ViewModel
import repository.UserRepository

class NotificationExplanationViewModel(
    val userRepository: UserRepository,
) : ViewModel()
