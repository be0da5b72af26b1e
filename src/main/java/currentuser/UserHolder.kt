/*
 * A view model whose userRepository must be assigned before its first read, or the read throws.
 */
package currentuser

import androidx.lifecycle.ViewModel
import repository.UserRepository

class UserHolder : ViewModel() {
    lateinit var userRepository: UserRepository
}
