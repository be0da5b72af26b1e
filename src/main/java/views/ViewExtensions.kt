/*
 * View and Window helpers: a click listener that drops rapid repeat clicks, and colouring of the
 * system bars.
 */
package views

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** Runs [action] on a click, ignoring clicks that follow the last handled one within 500 ms. */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    // Captured by this listener only, so each view keeps its own time of the last handled click.
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Clicks at 1000 and 1300 ms: the second is dropped. A click at 1500 ms runs, being 500 ms
        // after the last handled one.
        if (last.let { it == null || now - it >= 500 }) {
            last = now
            action(it)
        }
    }
}

/** Colours the status and navigation bars; [lightBars] asks for dark icons on them. */
@Suppress("DEPRECATION")
fun Window.setWindowColor(activity: Activity, colorRes: Int, lightBars: Boolean) {
    val color = ContextCompat.getColor(activity, colorRes)
    // The same colour goes to both bars; these setters are deprecated, hence the suppression.
    statusBarColor = color
    navigationBarColor = color
    // The insets controller sets the icon appearance across API levels; light bars mean dark
    // icons.
    WindowCompat.getInsetsController(this, decorView).run {
        isAppearanceLightStatusBars = lightBars
        isAppearanceLightNavigationBars = lightBars
    }
}
