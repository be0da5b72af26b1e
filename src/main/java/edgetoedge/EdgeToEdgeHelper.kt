/*
 * A process-wide singleton. Each setup stops that activity's window from fitting the system bars
 * and listens on its decor view. Every inset dispatch overwrites one shared flow of (system bars,
 * keyboard) insets, which all set-up activities share.
 */
package edgetoedge

import android.app.Activity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Lays a screen under the system bars and publishes their insets (system bars, keyboard). */
object EdgeToEdgeHelper {
    /**
     * Both insets are zero until the first dispatch after setup.
     */
    private val state = MutableStateFlow(Pair(Insets.NONE, Insets.NONE))
    val insets: StateFlow<Pair<Insets, Insets>> = state

    fun setup(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { view, windowInsets ->
            state.value = Pair(
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()),
                windowInsets.getInsets(WindowInsetsCompat.Type.ime()),
            )
            // Lets the decor view apply the insets as it would without a listener, and returns the
            // result.
            ViewCompat.onApplyWindowInsets(view, windowInsets)
        }
    }
}
