/*
 * Shows a flash-sale bucket as a row: it binds the title and hands the bucket to a horizontal
 * SeltaRiaAdapter. Card taps and heart taps go to the DiscoverAdapter's callbacks.
 */
package app.discover.careers

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItemsRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import discover.DisplayType
import discover.SeltaRiaAdapter
import discoverrow.DiscoverRowView
import discoverrows.SeeAllButtonView
import filters.FlashSaleCardListener

/** The flash-sale row: its title, a see-all header and the flash-sale cards side by side. */
class FlashSalesRowView(context: Context, private val adapter: DiscoverAdapter) : DiscoverRowView(context), SeeAllButtonView {
    private val title: TextView
    private val list: RecyclerView
    private val seltaRiaAdapter = SeltaRiaAdapter(DisplayType.HORIZONTAL)
    private lateinit var row: DiscoverRow

    /**
     * Sends the pair (this view, current row); row is set on bind, so a tap before the first bind
     * throws.
     */
    override val onSeeAllButtonClicked: () -> Unit = { adapter.onSeeAllClick?.invoke(this to row) }

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_flash_sales_row, this, true)
        title = requireViewById(R.id.rowTitle)
        list = requireViewById(R.id.flashSales)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        seltaRiaAdapter.rowView = this
        // The lambdas read the adapter's callbacks at tap time, so callbacks assigned after the
        // view is built still take effect, and a null one drops the tap.
        seltaRiaAdapter.filler = FlashSaleCardListener({ adapter.onItemClick?.invoke(it) }, { item, favorite -> adapter.onFavoriteClick?.invoke(item, favorite) })
        list.adapter = seltaRiaAdapter
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // The row is saved first, so the see-all pair carries the bucket that is now shown.
        row = discoverRow
        val bucket = (discoverRow as BucketItemsRow).bucket
        title.text = bucket.bucketTitle ?: bucket.title
        seltaRiaAdapter.updateBucket(bucket)
    }
}
