package emissions

import androidx.lifecycle.MutableLiveData
import errors.GenericError
import errors.LoadError
import errors.NoConnectionError
import events.Event
import network.ApiService
import network.shared
import settings.AppSettings
import java.io.IOException

/** Fetches the user's impact totals into the settings store, where the impact screens read them. */
object ImpactLoader {
    suspend fun load(onSuccess: MutableLiveData<Event<Unit>>, onError: MutableLiveData<Event<LoadError>>) {
        runCatching { ApiService.shared().getImpact() }
            .onSuccess {
                AppSettings.saveImpactStats(it)
                onSuccess.value = Event(Unit)
            }
            .onFailure { onError.value = Event(if (it is IOException && it !is network.ApiException) NoConnectionError else GenericError()) }
    }
}
