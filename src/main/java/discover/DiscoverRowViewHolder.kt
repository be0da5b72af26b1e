/*
 * Wraps a Discover row view for RecyclerView; reading rowView before it is assigned throws.
 */
package discover

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import discoverrow.DiscoverRowView

/** Holds the row view that the adapter binds each row to. */
class DiscoverRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var rowView: DiscoverRowView
}
