/*
 * Starts enabled, so every back press finishes the activity until release unregisters the
 * callback.
 */
package X4

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/** Back leaves the flash-sale item screen; [release] detaches it when the screen goes. */
class BackCallback(val activity: Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }

    fun release() = remove()
}
