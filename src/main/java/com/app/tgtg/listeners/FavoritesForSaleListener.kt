/*
 * A single-method callback that receives one count per call.
 */
package com.app.tgtg.listeners

/** Told how many favourites are for sale each time the Discover feed loads. */
interface FavoritesForSaleListener {
    fun onFavoritesForSale(count: Int)
}
