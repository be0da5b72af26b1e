package app.ui.listeners

import analytics.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.app.tgtg.App
import kotlinx.coroutines.launch
import network.ApiService
import network.shared
import state.LoadingState

/** Loads the store sign-up page's address from the user's settings on the server. */
class StoreSignupViewModel : ViewModel() {
    val url = MutableLiveData<String>()
    val loadingState = MutableLiveData<LoadingState>()
    val errorState = MutableLiveData<String?>()

    fun loadData() {
        loadingState.value = LoadingState(true)
        viewModelScope.launch {
            runCatching { ApiService.shared().getUserSettings() }
                .onSuccess { settings -> settings.storeSignupUrl?.let { url.value = it } }
                .onFailure { errorState.value = it.message }
            loadingState.value = LoadingState(false)
        }
    }

    fun track(event: AnalyticsEvent) = App.instance.appModule.eventTrackingManagerProvider.get().track(event)

    companion object {
        val Factory = viewModelFactory { initializer { StoreSignupViewModel() } }
    }
}
