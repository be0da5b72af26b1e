/*
 * A Runnable that picks its action from kind only when it runs, so one class can be posted for
 * different targets.
 */
package hiddenstores

import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import countdown.CountdownController

/** A deferred refresh: kind 0 of the hidden stores screen, kind 5 of a countdown. */
class DelayedUpdateRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Any other kind does nothing; target must be of the class its kind expects, or the cast
        // throws ClassCastException.
        when (kind) {
            0 -> (target as HiddenStoresActivity).refreshStores()
            5 -> (target as CountdownController).update()
        }
    }
}
