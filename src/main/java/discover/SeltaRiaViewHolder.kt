/*
 * Binds one flash sale card and owns its countdown. bindState switches the card between a disabled
 * look and an active look. The disabled look has the disabled colour, an out-of-time label, an
 * overlay and the disabled flash indicators; the active look shows the timer. For an active card
 * with a known expiry, bindState cancels any running countdown and starts a new one in the
 * holder's scope. The adapter calls bindState from onBindViewHolder and cancels the job in
 * onViewRecycled.
 */
package discover

import actions.FlashSalesAction
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.FlashSalesItemBinding
import j1.ColorResourceUtils
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import formatting.PriceFormatter
import seltaria.ClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class SeltaRiaViewHolder(val adapter: SeltaRiaAdapter, val binding: FlashSalesItemBinding) :
    RecyclerView.ViewHolder(binding.rootCard) {

    /**
     * Each holder creates its own scope on Dispatchers.Main, which its countdown job runs
     * in.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * bindState sets this and cancels it before a restart, and the adapter cancels it on recycle.
     */
    var countdownJob: Job? = null

    companion object {

        /**
         * Shows or hides both disabled indicators together.
         */
        fun setFlashDisabled(binding: FlashSalesItemBinding, disabled: Boolean) {
            binding.storeLogoLayout.ivFlashDisabled.visibility = if (disabled) View.VISIBLE else View.GONE
            binding.storeLogoLayout.ivSeltaRiaRimDisabled.visibility = if (disabled) View.VISIBLE else View.GONE
        }

        fun bindState(holder: SeltaRiaViewHolder, adapter: SeltaRiaAdapter, seltaRiaItem: SeltaRiaItem, disabled: Boolean, expiryMillis: Long?) {
            val binding = holder.binding
            // A disabled card starts no countdown, even when expiryMillis is non-null.
            if (disabled) {
                binding.space.visibility = View.GONE
                binding.imageTopLayout.setBackgroundColor(ColorResourceUtils.getColor(binding.rootCard.context, 2131100524))
                binding.priceTextView.setTextColor(ColorResourceUtils.getColor(binding.rootCard.context, 2131100524))

                binding.collectWithinTitle.visibility = View.GONE
                binding.collectTimer.visibility = View.GONE
                binding.outOfTime.visibility = View.VISIBLE
                binding.inactiveOverlay.visibility = View.VISIBLE
                setFlashDisabled(binding, true)
            } else {
                // The spacer is shown only for horizontal cards, matching the adapter's own layout
                // step.
                binding.space.visibility = if (adapter.displayType == DisplayType.HORIZONTAL) View.VISIBLE else View.GONE
                binding.imageTopLayout.setBackgroundColor(ColorResourceUtils.getColor(binding.rootCard.context, 2131100542))
                binding.priceTextView.setTextColor(ColorResourceUtils.getColor(binding.rootCard.context, 2131100542))

                binding.collectWithinTitle.visibility = View.VISIBLE
                binding.collectTimer.visibility = View.VISIBLE
                binding.outOfTime.visibility = View.GONE
                binding.inactiveOverlay.visibility = View.GONE
                setFlashDisabled(binding, false)

                expiryMillis?.let {
                    var countdownJob = holder.countdownJob
                    // Cancelling first keeps two countdowns from writing into one binding after a
                    // rebind.
                    if (countdownJob != null && countdownJob.isActive) {
                        var activeJob = holder.countdownJob
                        if (activeJob != null) {
                            activeJob.cancel(null)
                        }
                        holder.countdownJob = null
                    }
                    holder.countdownJob = PriceFormatter.startCountdown(
                        holder.scope,
                        it,
                        FlashSalesAction(11, holder, adapter, seltaRiaItem),
                        CountdownTickHandler(binding, null),
                        2
                    )
                }
            }

            // The click handler is set in both states, so disabled cards stay clickable.
            binding.seltaRiaItemCardView.setOnClickListener(ClickHandler(2, binding, adapter, seltaRiaItem))
        }
    }
}
