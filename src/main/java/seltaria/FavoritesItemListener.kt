/*
 * Handles item clicks for the favorites list screen, with kind choosing the behaviour. Kind 0
 * opens the item screen by the item's id. Any other kind asks the view model to remove the
 * favorite, and at once drops the matching entries from the activity's adapter.
 */
package seltaria

import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import app.di.openItemView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.navigation.actions.ActionHandler

/**
 * Item callbacks of the favorites list: kind 0 opens the item, any other kind removes the item
 * from the favorites and from the list.
 */
class FavoritesItemListener(
    val activity: SeltaRiaFavoritesListActivity,
    val kind: Int,
) : u1.ItemClickListener {

    override fun onItemClick(item: Any?) {
        when (kind) {
            0 -> {
                val clickedItem = item as SeltaRiaItem
                if (clickedItem is SeltaRiaItem) {
                    // Opens the item screen by itemId from this activity, passing the fixed string
                    // "DISCOVER".
                    openItemView(
                        SeltaRiaItemActivity::class.java,
                        activity,
                        clickedItem.information.itemId,
                        null,
                        "DISCOVER",
                        null,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                    )
                }
                return
            }
            else -> {
                val clickedItem = item as SeltaRiaItem
                val viewModel = activity.viewModel
                // Removal runs in a coroutine in the view model scope. The list below is changed
                // right away, without waiting for that coroutine to finish.
                viewModel.viewModelScope.launch { viewModel.removeFavorite(clickedItem) }
                val adapter = activity.adapter
                // Removes every entry for which the predicate built from the clicked item returns
                // true. The `it!!` throws if the list holds a null.
                adapter.items.removeAll { ActionHandler(clickedItem, 27)(it!!) == true }
                // Rebinds every row, since the positions that were removed are not tracked.
                adapter.notifyDataSetChanged()
                return
            }
        }
    }
}
