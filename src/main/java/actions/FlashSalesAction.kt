/*
 * A zero-argument function that rebinds a flash-sale card once its countdown ends, choosing one of
 * two holder types by kind.
 */
package actions

import seltaria.SeltaRiaAdapter
import seltaria.SeltaRiaViewHolder
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/** Runs when a flash-sale card's countdown ends: kind 8 the favourites card, kind 11 the Discover row card, turn out of time. */
class FlashSalesAction(val kind: Int, val holder: Any?, val adapter: Any?, val item: Any?) : () -> Unit {
    override fun invoke() {
        // Only 11 takes this branch; every other kind goes to bindCountdown, and holder, adapter
        // and item must match the branch's types.
        if (kind == 11) {
            discover.SeltaRiaViewHolder.bindState(holder as discover.SeltaRiaViewHolder, adapter as discover.SeltaRiaAdapter, item as SeltaRiaItem, true, null)
        } else {
            SeltaRiaViewHolder.bindCountdown(holder as SeltaRiaViewHolder, adapter as SeltaRiaAdapter, item as SeltaRiaItem, true, null)
        }
    }
}
