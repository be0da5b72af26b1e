package seltaria

import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity

/**
 * Collects the view model's bucket flow into the screen's header.
 */
class BucketCollector(
    val viewModel: SeltaRiaFavoritesViewModel,
    val activity: SeltaRiaFavoritesListActivity,
) {
    /**
     * Suspends for as long as the flow is collected. Each bucket updates the header.
     */
    suspend fun collectBuckets() {
        viewModel.bucketFlow.collect(
            FavoritesListCollector(
                activity,
                0,
            ),
        )
    }
}
