package feed

import androidx.lifecycle.ViewModel
import com.app.tgtg.R
import contactus.ContactUsData
import kotlinx.coroutines.flow.MutableSharedFlow
import repository.UserRepository
import tracking.EventTrackingManager

/** The profile feed: its entries, and the events their taps send to FeedFragment. */
class FeedRepository(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val events = MutableSharedFlow<FeedEvent>(extraBufferCapacity = 1)

    val items = listOfNotNull(
        FeedItem(R.string.feed_orders, FeedEventObject.orderList),
        FeedItem(R.string.feed_contact_us, OpenContactUs(ContactUsData())),
        userRepository.getUserSettings().careersUrl?.let { FeedItem(R.string.career_page_title, OpenCareerPage(it)) },
        FeedItem(R.string.feed_legal, FeedEventObject.legal),
        FeedItem(R.string.feed_cookies, FeedEventObject.cookiesTertiary),
    )

    fun onEvent(event: FeedEvent) {
        events.tryEmit(event)
    }
}
