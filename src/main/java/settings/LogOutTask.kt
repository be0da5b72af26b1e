package settings

import kotlinx.coroutines.CoroutineScope
import mediapicker.MediaPicker

/** Signs the user out: the server session, the stored tokens and the current user. */
class LogOutTask(private val viewModel: MediaPicker) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.userRepository.logOut()
}
