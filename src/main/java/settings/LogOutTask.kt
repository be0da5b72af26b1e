/*
 * A suspend function object that a scope runs to log the user out through the user repository of
 * the settings menu view model.
 */
package settings

import kotlinx.coroutines.CoroutineScope
import mediapicker.SettingsMenuViewModel

/** Signs the user out: forgets the stored tokens and the current user. */
class LogOutTask(private val viewModel: SettingsMenuViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.userRepository.logOut()
}
