package app.discover.careers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItemsRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NoContentRow
import app.discover.FavoriteStatus
import discover.DiscoverRowViewHolder
import discoverrow.DiscoverRowView

/**
 * The Discover feed: each row is shown by the card view its layout names. The fragment sets the
 * click callbacks; the row views call them.
 */
class DiscoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val rows = ArrayList<Any?>()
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
    val veil2bubble = 0

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = (rows[position] as DiscoverRow).layoutFile

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: DiscoverRowView =
            when (viewType) {
                R.layout.discover_items_row -> ItemsRowView(parent.context, this)
                R.layout.discover_no_content -> NoContentView(parent.context)
                else -> throw IllegalStateException("Unexpected value: $viewType")
            }
        return DiscoverRowViewHolder(view).apply { rowView = view }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DiscoverRowViewHolder).rowView.setDiscoverRow(rows[position] as DiscoverRow)
    }

    fun add(cards: List<DiscoverRow>) {
        val start = rows.size
        rows.addAll(cards)
        notifyItemRangeInserted(start, cards.size)
    }

    fun showNoContentMessage() {
        rows.clear()
        rows.add(NoContentRow())
        notifyDataSetChanged()
    }

    fun removeNoContentMessage() {
        val index = rows.indexOfFirst { it is NoContentRow }
        if (index != -1) {
            rows.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /** Shows an item's new favourite state on every card of that item. */
    fun updateFavoriteFoodie(status: FavoriteStatus) {
        rows.forEach { row ->
            (row as? BucketItemsRow)?.bucket?.items
                ?.filter { it.information.itemId == status.itemId }
                ?.forEach { it.onFavoriteChangedListener?.invoke(status.favorite) }
        }
    }
}
