/*
 * A view holder that keeps a reference to its adapter and an untyped entry for the bound row; this
 * adapter class carries only an optional click callback.
 */
package itemlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.BasicItem

class ItemListAdapter {
    var onItemClick: ((BasicItem) -> Unit)? = null
}

class ItemViewHolder(view: View, val adapter: ItemListAdapter) : RecyclerView.ViewHolder(view) {
    var entry: Any? = null
}
