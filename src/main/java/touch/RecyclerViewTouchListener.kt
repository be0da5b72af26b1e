/*
 * An item touch listener that hides the soft keyboard when a fragment's list is touched, without
 * taking the touch from the list.
 */
package touch

import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** Touch hooks for a fragment's list; kind 1 hides the soft keyboard when the list is touched. */
class RecyclerViewTouchListener(private val fragment: Fragment, private val kind: Int) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Only the finger-down that starts a gesture counts, so a scroll hides the keyboard once,
        // not on every move. A fragment with no context skips it.
        if (kind == 1 && e.action == MotionEvent.ACTION_DOWN) {
            (fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(rv.windowToken, 0)
        }
        // Returning false lets the list keep the gesture, so scrolling and item taps still work.
        return false
    }
}
