/*
 * Sets visible first so the 300 ms fade is seen; the no-animation path resets alpha to 1.
 */
package extensions

import android.view.View

/** Shows the view with a fade from transparent, or at once when [animate] is false. */
fun View.fadeIn(animate: Boolean) {
    visibility = View.VISIBLE
    if (animate) {
        alpha = 0f
        animate().alpha(1f).setDuration(300L).start()
    } else {
        alpha = 1f
    }
}
