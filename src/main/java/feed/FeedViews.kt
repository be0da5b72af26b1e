/*
 * Callbacks and holders for feed rows: retry on a failed row, a favourite change, and two classes
 * that only keep the values they are built with.
 */
package feed

import android.app.Activity
import com.app.tgtg.model.remote.item.response.BasicItem
import favorites.FavoriteItemBinding

/** A retry button of a feed row that failed to load. */
interface ActionClickListener {
    fun onRetry()
}

/** Told when an item of the feed was made or unmade a favourite. */
interface FavoritePresenter {
    fun onFavoriteChanged(item: BasicItem)
}

/** The heart of a feed item: flips the item's favourite and tells the presenter. */
class FavoriteClickListener(val item: BasicItem, val binding: FavoriteItemBinding, val presenter: FavoritePresenter)

/** The flash-sales header of the feed, with its info button. */
class FlashSalesInfoView(val inflater: Activity, val binding: Any)
