package app.dispatch

import C7.ImpressionEvent
import analytics.AnalyticsEvent
import J7.ConfigReader
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.payment.ScreenContext
import com.app.tgtg.model.remote.item.response.BasicItem
import ids.ItemId
import images.ImageLoader
import kotlinx.coroutines.launch
import navigation.AppScheduler
import network.ApiService
import network.ProfileApi
import prefs.PrefsStore
import repository.UserRepository
import storage.StorageService
import tracking.EventTrackingManager

/** The item screen's state: the item of the "item_id" extra, its alternatives and the load result. */
class ItemViewModel(
    val apiService: ApiService,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val storageService: StorageService,
    val imageLoader: ImageLoader,
    val prefsStore: PrefsStore,
    val appScheduler: AppScheduler,
    val screenContext: ScreenContext,
    val profileApi: ProfileApi,
    val configReader: ConfigReader,
) : ViewModel() {
    val selectedItem = MutableLiveData<BasicItem?>()
    val alternatives = MutableLiveData<List<BasicItem>?>()
    val loading = MutableLiveData<Boolean>()
    val loadResult = MutableLiveData<Boolean>()
    val attachmentLoading = MutableLiveData<Boolean>()
    val attachment = MutableLiveData<String>()
    var loaded = false
    val impressionTracker = ImpressionTracker()

    /** The impressions of the alternatives, each item once. */
    class ImpressionTracker {
        val tracked = LinkedHashSet<ImpressionEvent>()
        fun track(event: ImpressionEvent) {
            tracked += event
        }
    }

    private val itemId get() = savedStateHandle.get<ItemId>("item_id")!!.value

    /** Loads the item; a failure reports a false load result. */
    fun refresh() {
        viewModelScope.launch {
            loading.value = true
            runCatching { apiService.getItem(itemId) }
                .onSuccess { selectedItem.value = it }
                .onFailure { loadResult.value = false }
            loading.value = false
        }
    }

    suspend fun loadAlternatives() {
        runCatching { apiService.getAlternatives(itemId) }.onSuccess { alternatives.value = it }
    }

    /** Asks the server to flip the item's favourite and shows the answer on the item. */
    suspend fun toggleFavorite(item: BasicItem) {
        runCatching { apiService.setFavorite(item.information.itemId, !item.favorite) }.onSuccess {
            item.favorite = it.favorite
            item.onFavoriteChangedListener?.invoke(it.favorite)
        }
    }

    fun openAttachment(url: String) {
        attachmentLoading.postValue(false)
        attachment.postValue(url)
    }

    fun trackEvent(event: AnalyticsEvent) {
        eventTrackingManager.track(event)
    }
}
