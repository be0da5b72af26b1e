package seltaria

import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity

/**
 * Collects the view model's item flow into the list adapter.
 */
class ItemsCollector(
    val viewModel: SeltaRiaFavoritesViewModel,
    val activity: SeltaRiaFavoritesListActivity,
) {
    /**
     * Suspends for as long as the flow is collected. Each emission replaces the adapter's items.
     */
    suspend fun collectItems() {
        viewModel.itemsFlow.collect(
            FavoritesListCollector(
                activity,
                1,
            ),
        )
    }
}
