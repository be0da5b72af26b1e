/*
 * Walks a context's baseContext chain and returns the first Activity, for example one under a
 * theme wrapper; the result is null when the chain ends without one.
 */
package contextutils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /** The activity behind a (possibly wrapped) context, or null. */
    fun unwrap(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
