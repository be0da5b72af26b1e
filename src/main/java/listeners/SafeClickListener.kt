/*
 * Debounces clicks per listener instance, measuring with the monotonic elapsedRealtime clock.
 */
package listeners

import android.os.SystemClock
import android.view.View

/** Runs [onSafeClick] for a click unless the previous one was less than a second ago. */
class SafeClickListener(private val onSafeClick: () -> Unit) : View.OnClickListener {
    /**
     * Starting at -1000 lets the first click through even when elapsedRealtime is below 1000, as
     * 500 - (-1000) = 1500.
     */
    private var lastClick = -1000L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A click at 1400 ms after one at 1000 ms is dropped; dropped clicks don't move lastClick,
        // so the second counts from the last accepted click.
        if (now - lastClick < 1000L) return
        lastClick = now
        onSafeClick()
    }
}
