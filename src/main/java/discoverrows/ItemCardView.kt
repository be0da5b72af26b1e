/*
 * Inflates the card layout into itself and refills its views from a BasicItem on each bind. The
 * heart forwards clicks to favoriteOnClickListener, which is read at click time, so the listener
 * may be set after construction.
 */
package discoverrows

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.BasicItem
import formatting.PriceFormatter

/**
 * An item's card in a Discover row: store, item name, price and what is left, with its heart. A
 * card with nothing left shows "sold out" and is dimmed; it still opens the item.
 */
open class ItemCardView(context: Context) : LinearLayout(context) {
    var favoriteOnClickListener: (() -> Unit)? = null
    val favoriteIcon: FavoriteIconView

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_item_card, this, true)
        favoriteIcon = requireViewById(R.id.favoriteIcon)
        favoriteIcon.setOnClickListener { favoriteOnClickListener?.invoke() }
    }

    fun bind(item: BasicItem) {
        // Falls back to the bare store name when the name-and-branch text is null.
        requireViewById<TextView>(R.id.storeName).text = item.store.storeNameAndBranch ?: item.store.storeName
        requireViewById<TextView>(R.id.itemName).text = item.information.name
        requireViewById<TextView>(R.id.price).text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
        // Zero or less counts as sold out: 0 shows the sold-out text at half opacity, while 3
        // shows the items-left text at full opacity.
        val soldOut = item.itemsAvailable < 1
        requireViewById<TextView>(R.id.itemsLeft).text =
            if (soldOut) context.getString(R.string.discover_sold_out) else context.getString(R.string.discover_items_left, item.itemsAvailable)
        alpha = if (soldOut) 0.5f else 1f
        favoriteIcon.setFavorite(item.favorite, false, false)
        // Replaces any earlier hook on the item, so a later favourite change animates this icon.
        item.onFavoriteChangedListener = { favoriteIcon.setFavorite(it, true, false) }
    }
}
