package actions

import seltaria.SeltaRiaAdapter
import seltaria.SeltaRiaViewHolder
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/** Runs when a flash-sale card's countdown ends; kind 8 turns the favourites card out of time. */
class FlashSalesAction(val kind: Int, val holder: Any?, val adapter: Any?, val item: Any?) : () -> Unit {
    override fun invoke() {
        SeltaRiaViewHolder.bindCountdown(holder as SeltaRiaViewHolder, adapter as SeltaRiaAdapter, item as SeltaRiaItem, true, null)
    }
}
