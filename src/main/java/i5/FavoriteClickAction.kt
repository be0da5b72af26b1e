/*
 * Passes each favourite event on to the view's onFavoriteClick, doing nothing while that callback
 * is null.
 */
package i5

import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import p6.FavoriteEvent

/** Hands a favourite tap in the alternatives list to the list's owner. */
class FavoriteClickAction(val view: NearByStoresModuleViewExp, val kind: Int) : (FavoriteEvent) -> Unit {
    override fun invoke(event: FavoriteEvent) {
        view.onFavoriteClick?.invoke(event)
    }
}
