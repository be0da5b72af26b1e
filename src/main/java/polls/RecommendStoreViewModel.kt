/*
 * Collects a store recommendation from form fields, checks the optional e-mail and phone number,
 * builds a one-line message and sends it as a support form. requestRecommendCallback runs the
 * checks and launches RecommendStoreSubmitJob, which calls back into submit. Results reach the
 * screen through the three LiveData fields.
 */
package polls

import R7.ViewUtils
import suggestions.SuggestionReason
import state.LoadingState
import recommendstore.RecommendStoreSubmitJob
import network.shared
import network.FormRequest
import network.ApiService
import kotlinx.coroutines.launch
import com.app.tgtg.App
import com.app.tgtg.R
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import prefs.PreferenceStore
import repository.UserRepository
import tracking.EventTrackingManager

class RecommendStoreViewModel(
    val eventTrackingManager: EventTrackingManager,
    val userRepository: UserRepository,
    val preferenceStore: PreferenceStore,
) : ViewModel() {
    val repository get() = userRepository
    /**
     * The screen writes these fields before calling requestRecommendCallback. An empty string
     * means the field was left blank, and a blank field is left out of the message.
     */
    var storeName = ""
    var email = ""
    var dialCode = ""
    var phoneNumber = ""
    var firstName = ""
    var storeAddress = ""
    var storeWebsite = ""
    /**
     * true from launch until submit finishes, whether the request succeeded or failed.
     */
    val loadingState = MutableLiveData<LoadingState>()
    /**
     * Holds either a validation text or the exception's message, which may be null.
     */
    val errorState = MutableLiveData<String?>()
    val submitState = MutableLiveData<Boolean>()

    /** Checks the optional e-mail and phone, then sends the recommendation to support. */
    fun requestRecommendCallback(store: String, name: String) {
        val context = App.instance
        storeName = store
        firstName = name
        if (email.isNotEmpty() && ViewUtils.isEmailInvalid(email)) {
            errorState.value = context.getString(R.string.recommend_invalid_email)
            return
        }
        // The number is checked with exactly one leading plus. For example, dialCode "+44" or "44"
        // with phoneNumber "7700" both give "+447700".
        if (phoneNumber.isNotEmpty() && ViewUtils.isInvalidPhoneNumber("+" + dialCode.removePrefix("+") + phoneNumber)) {
            errorState.value = context.getString(R.string.recommend_invalid_phone)
            return
        }
        // Blank optional parts become null and listOfNotNull drops them. For example, with only
        // the store and the name filled in, the message has two "label = value" parts joined by ",
        // ".
        val message = listOfNotNull(
            context.getString(R.string.recommend_store_name) + " = " + store,
            email.takeIf { it.isNotEmpty() }?.let { context.getString(R.string.recommend_email) + " = " + it },
            phoneNumber.takeIf { it.isNotEmpty() }?.let { context.getString(R.string.recommend_store_phone) + " = +" + dialCode.removePrefix("+") + it },
            name.takeIf { it.isNotEmpty() }?.let { context.getString(R.string.recommend_first_name) + " = " + it },
        ).joinToString(", ")
        val reason = SuggestionReason.STORE_SUGGESTION
        loadingState.value = LoadingState(true)
        // viewModelScope runs on the main dispatcher, which the LiveData value setters in submit
        // need.
        viewModelScope.launch(block = RecommendStoreSubmitJob(message, context.getString(reason.subjectRes), reason, this))
    }

    suspend fun submit(message: String, subject: String, reason: SuggestionReason) {
        // Any exception from the request is caught here and becomes its message in errorState.
        runCatching { ApiService.shared().sendForm(FormRequest(subject, message, reason.name)) }
            .onSuccess { submitState.value = true }
            .onFailure { errorState.value = it.message }
        loadingState.value = LoadingState(false)
    }
}
