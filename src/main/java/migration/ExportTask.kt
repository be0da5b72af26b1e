/*
 * A ViewModel carrying only a UserRepository, with no methods of its own.
 */
package migration

import androidx.lifecycle.ViewModel
import repository.UserRepository

class ExportTask(
    val userRepository: UserRepository,
) : ViewModel()
