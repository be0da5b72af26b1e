/*
 * A fixed message row: it inflates discover_no_content into itself and ignores the bound row.
 */
package app.discover.careers

import android.content.Context
import android.view.LayoutInflater
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import discoverrow.DiscoverRowView

/** The feed's message when there is nothing to show for this location. */
class NoContentView(context: Context) : DiscoverRowView(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.discover_no_content, this, true)
    }

    /**
     * Nothing from the row is shown; the layout alone supplies the message.
     */
    override fun setDiscoverRow(discoverRow: DiscoverRow) = Unit
}
