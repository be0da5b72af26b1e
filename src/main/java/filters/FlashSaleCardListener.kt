/*
 * Routes card clicks to two lambdas; onItemClick never uses its adapter argument.
 */
package filters

import com.app.tgtg.model.remote.item.response.BasicItem

/** What a Discover flash-sale row does with its cards: open an item, or toggle its favourite. */
class FlashSaleCardListener(
    private val onItem: (BasicItem) -> Unit,
    private val onFavorite: (BasicItem, Boolean) -> Unit,
) {
    fun onItemClick(item: BasicItem, adapter: Any?) = onItem(item)

    /**
     * Sends the wanted state, so a current favourite is sent false.
     */
    fun onFavoriteClick(item: BasicItem) = onFavorite(item, !item.favorite)
}
