/*
 * A RecyclerView adapter over a fixed list of items, each card showing name, store, price and
 * favourite state. Binding sets the heart without animation, then registers a listener on the item
 * so later favourite changes redraw the heart with the second flag set. Both click listeners
 * capture the bound item, so a tap always refers to the item shown at the last bind.
 */
package i5

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.openItemView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.BasicItem
import formatting.PriceFormatter
import p6.FavoriteEvent
import utils.activityClass

/** Cards of other items; a tap opens the item, the heart hands the item to [onFavoriteClick]. */
class ItemListAdapter(val items: List<BasicItem>, val onFavoriteClick: (FavoriteEvent) -> Unit) :
    RecyclerView.Adapter<ItemListAdapter.Holder>() {

    /**
     * requireViewById throws when an id is missing, so a card layout lacking one of these views
     * fails when the holder is created, not when it is bound.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name = androidx.core.view.ViewCompat.requireViewById<TextView>(view, R.id.itemName)
        val store = androidx.core.view.ViewCompat.requireViewById<TextView>(view, R.id.storeName)
        val price = androidx.core.view.ViewCompat.requireViewById<TextView>(view, R.id.price)
        val favorite = androidx.core.view.ViewCompat.requireViewById<FavoriteIconView>(view, R.id.favoriteIcon)
    }

    override fun getItemCount() = items.size

    /**
     * attachToRoot is false because RecyclerView adds the card itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_card, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.information.name
        holder.store.text = item.store.storeNameAndBranch
        holder.price.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
        holder.favorite.setFavorite(item.favorite, false, false)
        // Registered on every bind; the item calls it with the new state whenever its favourite
        // flag changes.
        item.setOnFavoriteChangedListener { holder.favorite.setFavorite(it, true, false) }
        // The item itself is passed as the FavoriteEvent, so BasicItem must be a FavoriteEvent.
        holder.favorite.setOnClickListener { onFavoriteClick(item) }
        holder.itemView.setOnClickListener {
            // The cast requires the card's context, taken from the parent, to be an Activity; any
            // other context throws ClassCastException.
            val activity = holder.itemView.context as Activity
            // activityClass() chooses the screen class from the item, and the enterFrom value
            // marks the opening as coming from recommendations.
            openItemView(item.activityClass(), activity, item.information.itemId, enterFrom = "RECOMMENDATIONS")
        }
    }
}
