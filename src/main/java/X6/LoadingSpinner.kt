/*
 * Adds a hidden ProgressBar to a screen's root on the first show, then only toggles its
 * visibility.
 */
package X6

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A spinner over a screen while it loads. */
class LoadingSpinner(val activity: Activity) {
    private val spinner = ProgressBar(activity).apply { visibility = View.GONE }

    /**
     * root must be a ViewGroup; the FrameLayout params centre the spinner only inside a
     * FrameLayout.
     */
    fun attach(root: View) {
        (root as ViewGroup).addView(spinner, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun show(root: View) {
        // The parent check stops a second show from adding the spinner again, which addView would
        // reject.
        if (spinner.parent == null) attach(root)
        spinner.visibility = View.VISIBLE
    }

    fun hide() {
        spinner.visibility = View.GONE
    }
}
