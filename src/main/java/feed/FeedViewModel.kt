/*
 * Builds the profile feed's entries once, at construction, each pairing a title string with a
 * FeedEvent. A tap calls onEvent, which emits the event into a shared flow for a collector to
 * handle. The career entry depends on the user settings as they are read at that moment.
 */
package feed

import androidx.lifecycle.ViewModel
import com.app.tgtg.R
import contactus.ContactUsData
import kotlinx.coroutines.flow.MutableSharedFlow
import repository.UserRepository
import tracking.EventTrackingManager

/** The profile feed: its entries, and the events their taps send to FeedFragment. */
class FeedViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /**
     * With no collector, emitted events are dropped; while the collector is busy, one event is
     * buffered and tryEmit rejects further ones.
     */
    val events = MutableSharedFlow<FeedEvent>(extraBufferCapacity = 1)

    /**
     * listOfNotNull drops the career entry when careersUrl is null, leaving 12 entries instead of
     * 13.
     */
    val items = listOfNotNull(
        FeedItem(R.string.feed_orders, FeedEventObject.orderList),
        FeedItem(R.string.menu_setting, NavigateToScreen(R.id.settingsScreen)),
        FeedItem(R.string.co2_saved_screen_title, NavigateToScreen(R.id.co2eSavedScreen)),
        FeedItem(R.string.money_saved_screen_title, NavigateToScreen(R.id.moneySavedScreen)),
        FeedItem(R.string.special_rewards_title, NavigateToScreen(R.id.specialRewardsScreen)),
        FeedItem(R.string.favorites_title, NavigateToScreen(R.id.flashSaleFavoritesScreen)),
        FeedItem(R.string.manage_account_title, NavigateToScreen(R.id.manageAccountScreen)),
        FeedItem(R.string.tgtg_heading_recommend, NavigateToScreen(R.id.recommendStoreScreen)),
        FeedItem(R.string.feed_store_signup, NavigateToScreen(R.id.storeSignupScreen)),
        FeedItem(R.string.feed_contact_us, OpenContactUs(ContactUsData())),
        userRepository.getUserSettings().careersUrl?.let { FeedItem(R.string.career_page_title, OpenCareerPage(it)) },
        FeedItem(R.string.feed_legal, FeedEventObject.legal),
        FeedItem(R.string.feed_cookies, FeedEventObject.cookiesTertiary),
    )

    fun onEvent(event: FeedEvent) {
        events.tryEmit(event)
    }
}
