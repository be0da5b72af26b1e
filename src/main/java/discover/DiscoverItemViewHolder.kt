/*
 * Discover item list pieces: an entry whose null item marks a placeholder, a one-method favourite
 * callback, an adapter that may hold one, and a view holder with an untyped entry.
 */
package discover

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.BasicItem

/** A row of the Discover item list; [item] is null while the row is a placeholder. */
class DiscoverItemEntry(val item: BasicItem?)

fun interface FavoriteListener {
    fun onFavoriteClick(item: BasicItem?)
}

class DiscoverItemAdapter {
    var favoriteListener: FavoriteListener? = null
}

class DiscoverItemViewHolder(view: View, val adapter: DiscoverItemAdapter) : RecyclerView.ViewHolder(view) {
    var entry: Any? = null
}
