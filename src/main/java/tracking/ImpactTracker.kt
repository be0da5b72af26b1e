/*
 * Measures the time from construction to the first stop call and logs it with the context's class
 * name.
 */
package tracking

import android.content.Context
import android.os.SystemClock
import timber.log.Timber

/** Times a screen's load from the tracker's creation until stop(). */
class ImpactTracker(private val context: Context) {
    /**
     * elapsedRealtime keeps counting through changes to the wall clock, so those changes do not
     * skew the time.
     */
    private val startedAt = SystemClock.elapsedRealtime()
    var isCreated = true
        private set

    fun stop() {
        // Later calls return at once, so only the first stop logs.
        if (!isCreated) return
        isCreated = false
        Timber.d("%s loaded in %d ms", context.javaClass.simpleName, SystemClock.elapsedRealtime() - startedAt)
    }
}
