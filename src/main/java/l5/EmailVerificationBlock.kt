/*
 * A suspend block that sets loading, asks for the login email and then sets either success with a
 * navigation event or failure with a result on the view model's LiveData.
 */
package l5

import B7.LoginNavigation
import androidx.core.os.bundleOf
import com.app.tgtg.activities.login.email.EmailAccessUiState
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import kotlinx.coroutines.CoroutineScope
import login.LoginViewModel

/** Asks the server to email a login code to [email]; once sent, the code screen follows. */
class EmailVerificationBlock(private val viewModel: LoginViewModel, private val email: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.value = EmailAccessUiState.LoginLoading()
        // attempt returns null when the call succeeds and a LoginResult when it throws an
        // IOException.
        val result = viewModel.attempt { viewModel.userRepository.apiService!!.sendLoginEmail(email) }
        if (result == null) {
            viewModel.state.value = EmailAccessUiState.LoginSuccess
            // The email entered here goes to the code screen as an extra under that screen's own
            // key.
            viewModel.navigationEvent.value = LoginNavigation(
                EmailCodeAccessActivity::class.java,
                extras = bundleOf(EmailCodeAccessActivity.EXTRA_EMAIL to email),
            )
        } else {
            // state is set before loginResult, so an observer of the result already sees the
            // failed state.
            viewModel.state.value = EmailAccessUiState.LoginFailed
            viewModel.loginResult.value = result
        }
    }
}
