/*
 * Drives the email-code login and the phone step through LiveData the screens observe: state and
 * displayType for what is shown, navigationEvent for where to go, loginResult for failures and
 * phoneEvents for the phone request. Every server call goes through the repository's apiService;
 * the login calls go through attempt, which turns a network failure into a LoginResult. Each
 * public action launches in viewModelScope, so it is cancelled when the view model is cleared.
 */
package login

import B7.LoginNavigation
import B7.LoginState
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.MutableLiveData
import com.app.tgtg.model.remote.UserData
import javax.inject.Provider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessUiState
import com.app.tgtg.activities.main.MainActivity
import common.DisplayType
import java.io.IOException
import kotlinx.coroutines.launch
import n5.LoginResult
import network.ApiException
import repository.UserRepository
import store.UserStore
import tracking.EventTrackingManager

/** The email login: the email the code goes to, what the screen shows and where it goes next. */
class LoginViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /**
     * Set by the screen before verifyCode or resendCode; while it is null they send an empty
     * string.
     */
    var email: String? = null
    val displayType = MutableLiveData(DisplayType.CONTENT)
    val state = MutableLiveData<EmailAccessUiState>(EmailAccessUiState.Init)
    val navigationEvent = MutableLiveData<LoginState>()
    val loginResult = MutableLiveData<LoginResult>()

    fun setEditionModeEnabled(enabled: Boolean) {
        displayType.value = if (enabled) DisplayType.EDITION else DisplayType.CONTENT
    }

    /**
     * trackScreen and logEvent make the same call, passing params straight to the tracker.
     */
    fun trackScreen(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) = eventTrackingManager.track(event, params)

    fun logEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) = eventTrackingManager.track(event, params)

    /** Runs a login call; its failure comes back as a LoginResult with the server's code, success as null. */
    suspend fun attempt(call: suspend () -> Unit): LoginResult? = try {
        call()
        null
    } catch (e: IOException) {
        // An IOException that is an ApiException gives its code, any other gives 0, both with the
        // default error message; exceptions of other types reach the caller.
        LoginResult((e as? ApiException)?.code ?: 0, R.string.error_default_message)
    }

    /** Checks [code] against the one emailed; a right code signs the user in and opens the app. */
    fun verifyCode(code: String) {
        viewModelScope.launch {
            // A fresh UserStore is passed on every attempt.
            val failure = attempt { userRepository.apiService!!.login(email.orEmpty(), code, UserStore(), userRepository) }
            if (failure != null) {
                loginResult.value = failure
            } else {
                navigationEvent.value = LoginNavigation(MainActivity::class.java, clearTask = true)
            }
        }
    }

    /** Asks the server to email a new code; a failure comes back as a LoginResult. */
    fun resendCode() {
        // Success sets nothing; only a failure reaches loginResult.
        viewModelScope.launch { attempt { userRepository.apiService!!.sendLoginEmail(email.orEmpty()) }?.let { loginResult.value = it } }
    }

    /**
     * The Provider reads the settings again on every get(), so each phone request uses the current
     * suggestion.
     */
    val userSettings = Provider { userRepository.getUserSettings() }
    /**
     * Read once at construction: an empty list when there is no suggestion, otherwise one entry.
     */
    val countryCodeSuggestions = MutableLiveData(listOfNotNull(userSettings.get().phoneCountryCodeSuggestion))

    /** The user as the server has them after each phone request, or the failure. */
    val phoneEvents = MutableLiveData<Result<UserData>>()
    var phoneNumber = ""

    /** Sends the number typed (with the suggested country code) to the server; "-1" is a skip. */
    fun submitPhoneRequest() {
        viewModelScope.launch {
            // The country code is read again at submit time, not taken from
            // countryCodeSuggestions.
            val result = runCatching { userRepository.apiService!!.updatePhone(userSettings.get().phoneCountryCodeSuggestion, phoneNumber) }
            // The returned user is saved only on success; phoneEvents receives the Result either
            // way.
            result.onSuccess { userRepository.saveUser(it) }
            phoneEvents.value = result
        }
    }
}
