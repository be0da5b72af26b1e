/*
 * Stateless helpers for currency amounts, distances, and two timers. Both timers are jobs launched
 * in the caller's scope, so cancelling that scope stops them.
 */
package formatting

import com.app.tgtg.model.remote.payment.Price
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object PriceFormatter {
    /** A price in its currency; [minDecimals] is the fewest decimals shown. */
    fun formatPrice(price: Price?, minDecimals: Int): String {
        if (price == null) return ""
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        // An unknown code leaves the locale's currency in place instead of throwing.
        runCatching { format.currency = Currency.getInstance(price.code) }
        format.minimumFractionDigits = maxOf(minDecimals, price.decimals)
        // minorUnits is scaled by decimals: 1250 with 2 decimals shows 12.50; 5 with 0 decimals
        // and minDecimals 1 shows 5.0.
        return format.format(BigDecimal.valueOf(price.minorUnits.toLong(), price.decimals))
    }

    /** Metres under one kilometre, kilometres with one decimal above. */
    fun formatDistance(distance: Double): String =
        if (distance < 1000) "${distance.toInt()} m" else String.format(Locale.getDefault(), "%.1f km", distance / 1000)

    /** Calls [onTick] with the time left every [intervalSeconds] s, then [onFinish] once it has run out. */
    fun startCountdown(scope: CoroutineScope, millis: Long, onFinish: () -> Unit, onTick: (Long) -> Unit, intervalSeconds: Long = 1L): Job =
        scope.launch {
            var left = millis
            while (left > 0) {
                onTick(left)
                // The last step is cut to what is left: 2500 ms ticks with 2500, 1500 and 500,
                // waits 500 ms, then finishes.
                val step = minOf(intervalSeconds * 1000, left)
                delay(step)
                left -= step
            }
            // Zero or negative millis skips the loop and finishes at once without a tick.
            onFinish()
        }

    /** After [delayMs], runs [block] and then [onDone] in [scope]. */
    fun launchDelayed(scope: CoroutineScope, delayMs: Long, onDone: Runnable, block: suspend (CoroutineScope) -> Unit): Job =
        scope.launch {
            delay(delayMs)
            block(this)
            // Skipped if block throws or the job is cancelled first.
            onDone.run()
        }
}
