/*
 * Provides row spacing for the Discover list and a focus helper for its RecyclerView.
 */
package app.discover

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the feed's rows 8 dp apart. */
class DiscoverItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom offset is set, in pixels: 8 dp times the density, truncated, so a
        // density of 1.33 gives 10 px.
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}

/** Moves focus to the list, so a search field loses it and its keyboard closes. */
fun RecyclerView.grabFocus() {
    // requestFocus fails in touch mode for a view that is not focusable in touch mode, so that is
    // enabled first.
    isFocusableInTouchMode = true
    requestFocus()
}
