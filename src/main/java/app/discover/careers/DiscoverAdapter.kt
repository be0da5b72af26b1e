/*
 * Extends DiscoverRowAdapter and edits its rows list in place. It builds the Discover card views
 * by layout id and swaps between the feed and a search's rows. The fragment assigns the callback
 * properties, and the card views read them at tap time, so a null callback makes the tap do
 * nothing. Search rows replace the feed after a snapshot of it is taken, and reattaching the
 * adapter to a RecyclerView puts the snapshot back.
 */
package app.discover.careers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItemsRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NoContentRow
import app.discover.FavoriteStatus
import app.discover.SearchRows
import discover.DiscoverRowAdapter
import discover.DiscoverRowViewHolder
import discoverrow.DiscoverRowView

/** The Discover feed: each row is shown by the card view its layout names; the fragment sets the callbacks. */
class DiscoverAdapter : DiscoverRowAdapter() {
    val data get() = rows

    var onItemClick: ((Any?) -> Unit)? = null
    var onFavoriteClick: ((Any?, Any?) -> Unit)? = null
    var onSectionClick: ((Any?, Any?) -> Unit)? = null
    var onSeeAllClick: ((Any?) -> Unit)? = null
    var onBannerClick: ((Any?) -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null
    var onItemsViewed: ((Any?, Any?) -> Unit)? = null
    var onScrollRequest: ((Any?) -> Unit)? = null

    /** The row the tab scrolls to when it is selected: the first row. */
    val bubblePosition = 0

    /** The feed's rows while a search's rows are shown in their place. */
    private var feed: List<Any>? = null

    /**
     * viewType is a layout resource id; ids not listed here are built by the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view: DiscoverRowView =
            when (viewType) {
                R.layout.discover_items_row -> ItemsRowView(context, this)
                R.layout.discover_flash_sales_row -> FlashSalesRowView(context, this)
                R.layout.discover_city_guides -> CityGuidesView(context) { onBannerClick?.invoke(it.url) }
                R.layout.discover_donation_card -> DonationCardView(context)
                R.layout.discover_store_referral_card -> StoreReferralCardView(context)
                R.layout.discover_invite_card -> InviteFriendsCardView(context)
                R.layout.discover_browse_bucket_card -> BrowseBucketCardView(context)
                R.layout.discover_no_content -> NoContentView(context)
                else -> return super.onCreateViewHolder(parent, viewType)
            }
        return DiscoverRowViewHolder(view).apply { rowView = view }
    }

    fun add(cards: List<DiscoverRow>) {
        // Appends the cards and notifies only the new range; for example, 5 rows plus 3 cards
        // inserts positions 5 to 7.
        val start = rows.size
        rows.addAll(cards)
        notifyItemRangeInserted(start, cards.size)
    }

    /** Shows a search's rows, or the no-content row when it has none, in place of the feed. */
    fun add(results: SearchRows) {
        // Copies the current rows first, because rows is cleared and refilled in place.
        feed = ArrayList(rows)
        rows.clear()
        // A search with no rows shows a single NoContentRow.
        rows.addAll(results.ifEmpty { listOf(NoContentRow()) })
        notifyDataSetChanged()
    }

    /** The list takes this adapter again when search ends (and before each search): the feed is shown again. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Runs only when a feed snapshot exists, and nulling it afterwards makes the restore
        // happen once per search.
        feed?.let {
            rows.clear()
            // An empty saved feed comes back as the no-content row.
            rows.addAll(it.ifEmpty { listOf(NoContentRow()) })
            feed = null
            notifyDataSetChanged()
        }
    }

    fun showNoContentMessage() {
        // Replaces every row, whether feed or search, with the single message row.
        rows.clear()
        rows.add(NoContentRow())
        notifyDataSetChanged()
    }

    fun removeNoContentMessage() {
        // Removes only the first NoContentRow and notifies the removal at its position.
        val index = rows.indexOfFirst { it is NoContentRow }
        if (index != -1) {
            rows.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /** Shows an item's new favourite state on every card of that item. */
    fun updateFavoriteFoodie(status: FavoriteStatus) {
        // Every BucketItemsRow is scanned, so an item shown in several buckets updates on each of
        // its cards; items whose listener is null are skipped.
        rows.forEach { row ->
            (row as? BucketItemsRow)?.bucket?.items
                ?.filter { it.information.itemId == status.itemId }
                ?.forEach { it.onFavoriteChangedListener?.invoke(status.favorite) }
        }
    }
}
