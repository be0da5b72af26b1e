/*
 * Shows an item bucket as a row. On each bind it clears and rebuilds one ItemCardView per item and
 * wires card and heart taps to the DiscoverAdapter's callbacks. It then reports an impression with
 * the row title and the item count.
 */
package app.discover.careers

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItemsRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import discoverrow.DiscoverRowView
import discoverrows.ItemCardView
import discoverrows.SeeAllButtonView
import R7.ViewUtils
import analytics.ImpressionEvent

/** A bucket's title and its item cards side by side. */
class ItemsRowView(context: Context, private val adapter: DiscoverAdapter) : DiscoverRowView(context), SeeAllButtonView, ImpressionReporter {
    private val title: TextView
    private val cards: LinearLayout
    private lateinit var row: DiscoverRow

    override val onSeeAllButtonClicked: () -> Unit = { adapter.onSeeAllClick?.invoke(this to row) }
    /**
     * Forwards an impression's title and count to the adapter's onItemsViewed.
     */
    override val onImpression: ((ImpressionEvent) -> Unit)? = { adapter.onItemsViewed?.invoke(it.title, it.count) }

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_items_row, this, true)
        title = requireViewById(R.id.rowTitle)
        cards = requireViewById(R.id.cards)
        ViewUtils.setOnClick(requireViewById(R.id.seeAll), ViewActionHandler(this, 11))
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        row = discoverRow
        val bucket = (discoverRow as BucketItemsRow).bucket
        title.text = bucket.bucketTitle ?: bucket.title
        // Cards from a previous bind are removed first, because recycled views are bound again.
        cards.removeAllViews()
        bucket.items.forEach { item ->
            cards.addView(
                ItemCardView(context).apply {
                    bind(item)
                    setOnClickListener { adapter.onItemClick?.invoke(item) }
                    // The wanted state is the opposite of the icon's current state, read at tap
                    // time, so a filled heart sends false.
                    favoriteOnClickListener = { adapter.onFavoriteClick?.invoke(item, !favoriteIcon.isFavorite) }
                },
            )
        }
        // Runs on every bind with count = bucket.items.size, for example 6 for six items.
        ViewActionHandler(this, 0).invoke(ImpressionEvent(title.text?.toString(), bucket.items.size))
    }
}
