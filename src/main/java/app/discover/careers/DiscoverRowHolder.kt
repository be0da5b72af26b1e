/*
 * A ViewHolder around an ItemsRowView; showBucket wraps a bucket in a new BucketItemsRow and binds
 * it, which rebuilds the row's cards.
 */
package app.discover.careers

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItemsRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** A Discover list row holding one bucket's items. */
class DiscoverRowHolder(val rowView: ItemsRowView) : RecyclerView.ViewHolder(rowView) {
    fun showBucket(bucket: DiscoverBucket) = rowView.setDiscoverRow(BucketItemsRow(bucket))
}
