/*
 * Adds small helpers for fragments and LiveData.
 */
package common

import android.util.DisplayMetrics
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** The screen metrics of the fragment's resources. */
val Fragment.displayMetrics: DisplayMetrics
    get() = resources.displayMetrics

/** Observes a LiveData, handling each distinct value once even when it is re-delivered to a new view. */
fun <T> LiveData<T>.observeWithIdentifier(owner: LifecycleOwner, onValue: (T) -> Unit) {
    // Captured once per call, so each observe registration keeps its own last value. The check is
    // by identity, so an equal but distinct object is still handled, and null is never passed on.
    var last: Any? = null
    observe(owner) {
        if (it != null && it !== last) {
            last = it
            onValue(it)
        }
    }
}
