/*
 * Holds a UserRepository and nothing else; it declares no methods.
 */
package navigation

import repository.UserRepository

class AppScheduler(val userRepository: UserRepository)
