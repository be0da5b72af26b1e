/*
 * Holds the plain data that the Discover view model posts to the fragment: feed batches, search
 * results with section counts, favourite results and service errors, plus section and referral
 * names.
 */
package app.discover

import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

const val MAGIC = "MAGIC"
const val FOR_SALE = "FOR_SALE"
const val REFERRED = "REFERRED"

/** Cards to add to the feed; [first] is the first batch of a load. */
class DiscoverState(val discoverCards: List<DiscoverRow>, val first: Boolean)

/** A search's rows with the counts of its sections. */
class SearchResults(
    val countMagic: Int,
    val sfsCount: Int,
    val mfsCount: Int,
    val refCount: Int,
    val data: SearchRows,
)

/** A search's rows; the Discover list shows them in place of its feed. */
class SearchRows(rows: List<DiscoverRow>) : List<DiscoverRow> by rows

/** An item's favourite state as the server returned it. */
class FavoriteStatus(val itemId: String, val favorite: Boolean)

/**
 * Wraps the server's FavoriteStatus for favoritesStateLiveData.
 */
class FavoritesState(val status: FavoriteStatus)

/** A service error the server explained with a message for the user. */
class GenericServiceError(val message: String)

/**
 * referralStatus matches the server string to these names exactly, and any other string gives
 * null.
 */
enum class ReferralStatus { INVITED, ACCEPTED }
