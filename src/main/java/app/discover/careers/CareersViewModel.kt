package app.discover.careers

import androidx.lifecycle.ViewModel
import repository.UserRepository

/**
 * Holds the user repository from which the careers URL is read.
 */
class CareersViewModel(
    val userRepository: UserRepository
) : ViewModel()
