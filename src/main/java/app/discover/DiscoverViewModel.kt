/*
 * Loads the Discover feed and search results through ApiService for the location stored in
 * AppSettings, turns each bucket into a row, and publishes the outcomes as LiveData, most of it
 * wrapped in Event. Every request runs in viewModelScope through runRequest, which maps
 * ApiException, IOException and SerializationException to one of four error outputs. The seen
 * flags live in preference keys prefixed with the current user id. Badge banner visibility is a
 * StateFlow that BadgeAnimationView reads.
 */
package app.discover

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketDiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItemsRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import events.Event
import images.ImageLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import network.ApiException
import network.ApiService
import network.ProfileApi
import repository.UserRepository
import settings.AppSettings
import storage.StorageCache
import tracking.EventTrackingManager
import java.io.IOException

/**
 * The Discover tab's state: the feed and search results from the server, favourites, and the
 * banners' and dialogs' seen flags.
 */
class DiscoverViewModel(
    val apiService: ApiService,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val profileApi: ProfileApi,
    val storageCache: StorageCache,
    val imageLoader: ImageLoader,
) : ViewModel() {
    val analytics get() = eventTrackingManager
    /**
     * When true, the next loadDiscover call loads even without refresh and clears it back to
     * false.
     */
    var pendingRefresh = false
    val favoritesStateLiveData = MutableLiveData<Event<FavoritesState>>()
    val searchResultsLiveData = MutableLiveData<Event<SearchResults>>()
    val currentStateLiveData = MutableLiveData<Event<DiscoverState>>()
    val initialStateLiveData = MutableLiveData<Event<DiscoverState>>()
    val noContent = MutableLiveData<Event<Unit>>()
    val genericServiceError = MutableLiveData<GenericServiceError>()
    val requestError = MutableLiveData<Event<Unit>>()
    val offlineError = MutableLiveData<Event<Unit>>()
    val genericError = MutableLiveData<Event<Unit>>()
    /**
     * Starts true, so the banner shows until hideBadgeBanner sets it false; nothing here sets it
     * true again.
     */
    val badgeBannerVisible = MutableStateFlow(true)
    /**
     * Becomes true only after the discover request returns, so a failed load leaves it false and
     * the next call loads again.
     */
    private var loaded = false
    private var listener: FavoritesForSaleListener? = null

    /** Loads the feed for the stored location; once loaded, only [refresh] or a pending refresh load it again. */
    fun loadDiscover(refresh: Boolean, listener: FavoritesForSaleListener?) {
        // The listener is replaced even when the call returns early on the next line.
        this.listener = listener
        if (loaded && !refresh && !pendingRefresh) return
        // Cleared before the request starts, so one pending refresh causes only one reload.
        pendingRefresh = false
        viewModelScope.launch {
            runRequest {
                val buckets = apiService.discover(AppSettings.latitude(), AppSettings.longitude())
                loaded = true
                // Sums the item counts over FAVORITES buckets only; for example, two such buckets
                // with 3 and 2 items report 5. This runs before the rows are built, even when no
                // rows result.
                listener?.onFavoritesForSale(buckets.filter { it.displayType == "FAVORITES" }.sumOf { it.items.size })
                val rows = buckets.mapNotNull(::rowFor)
                // Empty rows, from no buckets or only a dismissed careers bucket, post noContent
                // instead of a feed state. A non-empty feed is always marked as the first batch.
                if (rows.isEmpty()) noContent.value = Event(Unit) else currentStateLiveData.value = Event(DiscoverState(rows, true))
            }
        }
    }

    /** The retry of a failed load: the feed is loaded again for the stored location. */
    fun updateLocation() = loadDiscover(true, listener)

    fun search(query: String) {
        viewModelScope.launch {
            runRequest {
                val result = apiService.search(query, AppSettings.latitude(), AppSettings.longitude())
                searchResultsLiveData.value =
                    Event(SearchResults(result.countMagic, result.sfsCount, result.mfsCount, result.refCount, SearchRows(result.buckets.mapNotNull(::rowFor))))
            }
        }
    }

    fun setFavorite(item: BasicItem, favorite: Boolean) {
        viewModelScope.launch {
            runRequest {
                val saved = apiService.setFavorite(item.information.itemId, favorite)
                // Publishes the id and state the server returned rather than the requested ones,
                // so the UI follows the saved state.
                favoritesStateLiveData.value = Event(FavoritesState(FavoriteStatus(saved.information.itemId, saved.favorite)))
            }
        }
    }

    fun sendVerificationEmail() {
        viewModelScope.launch { runRequest { apiService.sendVerificationEmail() } }
    }

    suspend fun getSupportedBusinesses(): Int = runCatching { apiService.getSupportedBusinesses() }.getOrDefault(0)

    /**
     * Every bucket except CAREERS becomes a BucketItemsRow. A CAREERS bucket is dropped when the
     * current user's careersCardDismissed flag is set, and is otherwise shown as a
     * BucketDiscoverRow.
     */
    private fun rowFor(bucket: DiscoverBucket): DiscoverRow? =
        when {
            bucket.displayType != "CAREERS" -> BucketItemsRow(bucket)
            AppSettings.usersettings.getBoolean("${AppSettings.currentUserId}_careersCardDismissed", false) -> null
            else -> BucketDiscoverRow(bucket)
        }

    private suspend fun runRequest(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: ApiException) {
            // A server error with both a code and a message shows that message; if either is null,
            // the generic requestError fires instead.
            if (e.code != null && e.message != null) genericServiceError.value = GenericServiceError(e.message!!) else requestError.value = Event(Unit)
        } catch (e: IOException) {
            offlineError.value = Event(Unit)
        } catch (e: SerializationException) {
            genericError.value = Event(Unit)
        }
    }

    private val referral get() = userRepository.getUserSettings().mobileUserReferral

    /**
     * For example, "ACCEPTED" gives ACCEPTED, while "accepted" or a missing referral gives null.
     */
    fun referralStatus(): ReferralStatus? = referral?.userReferralStatus?.let { status -> ReferralStatus.values().firstOrNull { it.name == status } }

    private fun roundSeen(round: String) = AppSettings.usersettings.getBoolean("${AppSettings.currentUserId}_userReferralWelcomeDialog${round}RoundSeen", false)

    fun isFirstRound() = referral?.userReferralRound == 1 && !roundSeen("First")

    fun isSecondRound() = referral?.userReferralRound == 2

    fun isThirdRound() = referral?.userReferralRound == 3

    /** Marks the welcome dialog of the current referral round as seen. */
    fun markReferralRoundSeen() {
        // Rounds 1 to 3 map to First, Second and Third. A missing referral gives index -1 and
        // round 4 gives index 3; both are out of range, so nothing is written.
        val round = listOf("First", "Second", "Third").getOrNull((referral?.userReferralRound ?: 0) - 1) ?: return
        AppSettings.usersettings.edit().putBoolean("${AppSettings.currentUserId}_userReferralWelcomeDialog${round}RoundSeen", true).apply()
    }

    fun claimedCouponDialogSeen() =
        AppSettings.usersettings.edit().putBoolean("${AppSettings.currentUserId}_userReferralClaimedDialogSeen", true).apply()

    fun hideBadgeBanner() {
        badgeBannerVisible.value = false
    }

    fun badgeAnnouncementSeen() {
        // This flag is stored in appsettings, not in usersettings like the referral flags, though
        // its key is still prefixed with the user id.
        AppSettings.appsettings.edit().putBoolean("${AppSettings.currentUserId}_hasBadgeAnnouncementSeen", true).apply()
        hideBadgeBanner()
    }

    fun creditsOnView(count: Int) = eventTrackingManager.trackEvent(AnalyticsEvent.SCREEN_DISCOVER, AnalyticsParam.COUNT, count)

    /**
     * The TYPE value joins the section and the count; for example, section MAGIC with 3 results
     * gives "MAGIC:3".
     */
    fun trackSection(section: String, count: Int) = eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_SEARCH_SECTION, AnalyticsParam.TYPE, "$section:$count")

    fun trackItemsViewed(title: String?, count: Int) = eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_DISCOVER_ROW_VIEWED, AnalyticsParam.TYPE, "$title:$count")
}
