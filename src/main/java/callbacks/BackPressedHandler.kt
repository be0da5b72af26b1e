/*
 * Handles back presses for an activity. It is enabled from construction, so while registered it
 * takes every press; any kind but 16 ignores it.
 */
package callbacks

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/** Back on a screen with nothing to undo: [kind] 16 closes [activity]. */
class BackPressedHandler(private val activity: Activity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (kind == 16) activity.finish()
    }
}
