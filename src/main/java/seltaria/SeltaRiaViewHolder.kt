/*
 * Holds one card row: its binding, a coroutine scope on the main dispatcher, and the countdown job
 * that is running. bindCountdown is called from the adapter's onBindViewHolder. It switches the
 * card between the active look and the out-of-time look. When the card is active and a time is
 * known, it cancels any running job and starts a new countdown in the holder's scope. Both
 * branches set the card's click listener to ClickHandler kind 0.
 */
package seltaria

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import databinding.FlashSalesItemBinding
import discover.CountdownTickHandler
import formatting.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import androidx.core.content.ContextCompat
import actions.FlashSalesAction

/**
 * One RecyclerView row for a flash-sales item card.
 *
 * Holds the binding and the per-row [countdownJob], which the adapter cancels in
 * `onViewRecycled`.
 */
class SeltaRiaViewHolder(
    val adapter: SeltaRiaAdapter,
    val binding: FlashSalesItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null when no countdown has been started, or after the adapter or bindCountdown cancels it.
     */
    var countdownJob: Job? = null

    /**
     * Each holder owns its scope on Dispatchers.Main, so countdown callbacks run on the UI thread
     * and can touch views.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0

        /**
         * Shows the out-of-time state when [isOutOfTime] is set; otherwise shows the pickup timer
         * and restarts the countdown for [remainingMillis], if known.
         */
        @JvmStatic
        fun bindCountdown(
            holder: SeltaRiaViewHolder,
            adapter: SeltaRiaAdapter,
            item: SeltaRiaItem,
            isOutOfTime: Boolean,
            remainingMillis: Long?,
        ) {
            val binding = holder.binding
            // The out-of-time look hides the timer, shows the outOfTime text and the inactive
            // overlay, turns on both disabled logo badges, and uses one color for the background
            // and the title.
            if (isOutOfTime) {
                binding.space.visibility = View.GONE
                val color = ContextCompat.getColor(binding.root.context, 2131100524)
                binding.background.setBackgroundColor(color)
                binding.title.setTextColor(ContextCompat.getColor(binding.root.context, 2131100524))
                binding.collectWithinTitle.visibility = View.GONE
                binding.collectTimer.visibility = View.GONE
                binding.outOfTime.visibility = View.VISIBLE
                binding.inactiveOverlay.visibility = View.VISIBLE
                setFlashDisabledVisible(binding, true)
            } else {
                binding.space.visibility = View.GONE
                val color = ContextCompat.getColor(binding.root.context, 2131100542)
                binding.background.setBackgroundColor(color)
                binding.title.setTextColor(ContextCompat.getColor(binding.root.context, 2131100542))
                binding.collectWithinTitle.visibility = View.VISIBLE
                binding.collectTimer.visibility = View.VISIBLE
                binding.outOfTime.visibility = View.GONE
                binding.inactiveOverlay.visibility = View.GONE
                setFlashDisabledVisible(binding, false)
                // From onBindViewHolder this is non-null here and at least 1000 ms. A null value
                // keeps the active look without a running timer.
                if (remainingMillis != null) {
                    val job = holder.countdownJob
                    // The old job is cancelled first, so two countdowns never write into the same
                    // timer view.
                    if (job != null && job.isActive) {
                        holder.countdownJob?.cancel()
                        holder.countdownJob = null
                    }
                    // startCountdown receives the holder's scope, the remaining time, the finish
                    // action, the per-tick handler that writes into this binding, and the value 2.
                    // Its returned Job is kept so it can be cancelled later.
                    val finishAction = FlashSalesAction(8, holder, adapter, item)
                    val tickBlock = CountdownTickHandler(binding, null)
                    holder.countdownJob = PriceFormatter.startCountdown(
                        holder.scope,
                        remainingMillis,
                        finishAction,
                        tickBlock,
                        2,
                    )
                }
            }
            // Set in both branches, so clicks on out-of-time cards still reach the adapter's
            // itemClickListener, subject to the network check.
            binding.card.setOnClickListener(ClickHandler(0, binding, adapter, item))
        }

        // Turns both disabled badges on or off together from one flag.
        @JvmStatic
        fun setFlashDisabledVisible(binding: FlashSalesItemBinding, visible: Boolean) {
            val logo = binding.logo
            logo.ivFlashDisabled.visibility = if (visible) View.VISIBLE else View.GONE
            logo.ivSeltaRiaRimDisabled.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
