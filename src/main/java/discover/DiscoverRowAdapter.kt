/*
 * Shows DiscoverRow entries and uses each row's layoutFile as its view type. onCreateViewHolder
 * turns the one type it handles into a CareersCardView holder, and onBindViewHolder passes the row
 * to that holder's rowView. The class is open, so subclasses can extend it.
 */
package discover

import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.discover.careers.CareersCardView
import app.discover.careers.ViewActionHandler
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import discoverrow.DiscoverRowView

open class DiscoverRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var rowView: DiscoverRowView? = null
    val rows = ArrayList<Any>()
    var rowsChangedCallback: Observer<Boolean>? = null

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(location: Int): Int {
        // Every entry in rows must be a DiscoverRow. Any other entry throws ClassCastException
        // here and again in onBindViewHolder.
        val discoverRow = rows[location] as DiscoverRow
        return discoverRow.layoutFile
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            2131558575 -> {
                val card = CareersCardView(parent.context, ViewActionHandler(this, 10))
                return DiscoverRowViewHolder(card).apply {
                    this.rowView = card
                }
            }
        }
        // Any other layoutFile value ends up here.
        throw IllegalStateException("Unexpected value: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val discoverRowViewHolder = holder as DiscoverRowViewHolder
        val discoverRow = rows[position] as DiscoverRow
        discoverRowViewHolder.rowView.setDiscoverRow(discoverRow)
    }

}
