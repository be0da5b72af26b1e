/*
 * Shows the remaining milliseconds as whole seconds in zero-padded minutes and seconds.
 */
package discover

import databinding.FlashSalesItemBinding

/** Shows the time left on a Discover flash-sale card as minutes and seconds. */
class CountdownTickHandler(val binding: FlashSalesItemBinding, val unused: Any?) : (Long) -> Unit {
    override fun invoke(millis: Long) {
        val seconds = millis / 1000
        // For example, 125900 ms gives 125 s, shown as "02:05".
        binding.collectTimer.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
