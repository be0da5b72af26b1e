/*
 * Events a feed entry sends: contact us with its data, navigation to a page, section, screen or
 * destination by resource id, a URL to open, or one of five fixed events.
 */
package feed

import contactus.ContactUsData

/** What a feed entry asks its fragment to do (ActionHandler kind 28 runs it). */
sealed interface FeedEvent

class OpenContactUs(val entryData: ContactUsData) : FeedEvent
class NavigateToPage(val id: Int) : FeedEvent
class NavigateToSection(val id: Int) : FeedEvent
class NavigateToScreen(val id: Int) : FeedEvent
class NavigateToDestination(val id: Int) : FeedEvent
class OpenCareerPage(val url: String) : FeedEvent
class OpenBrowser(val url: String) : FeedEvent

enum class FeedEventObject : FeedEvent { orderList, legal, cookiesPrimary, cookiesSecondary, cookiesTertiary }
