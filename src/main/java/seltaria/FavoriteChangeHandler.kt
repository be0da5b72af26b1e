package seltaria

import databinding.FlashSalesItemBinding

/**
 * Callback run when an item's favorite state changes; mirrors the new state on the row's
 * favorite icon. [kind] selects which call site's body runs.
 */
class FavoriteChangeHandler(
    val binding: FlashSalesItemBinding,
    val kind: Int,
) : (Boolean) -> Unit {

    /**
     * Both kinds make the same call; unlike the bind-time call in the adapter, the second flag is
     * true here.
     */
    override fun invoke(isFavorite: Boolean) {
        when (kind) {
            0 -> binding.favIcon.setFavorite(isFavorite, true, false)
            else -> binding.favIcon.setFavorite(isFavorite, true, false)
        }
    }
}
