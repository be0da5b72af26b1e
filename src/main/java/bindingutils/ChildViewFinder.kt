/*
 * Searches only below the root: the root's own id is never matched, and a root that is not a
 * ViewGroup always yields null.
 */
package bindingutils

import android.view.View
import android.view.ViewGroup

/** Finds a view by id among the direct children of [root] and their descendants. */
object ChildViewFinder {
    fun find(root: View, id: Int): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            root.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
