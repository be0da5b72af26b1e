/*
 * A Runnable, so the visibility change can be posted and run later rather than at once.
 */
package itemmodules

import android.view.View
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

/** Hides the sold-out panel's favourite prompt once the item is a favourite, shows it again when not. */
class DelayedSoldOutUpdate(val view: SoldOutStateModuleView, val isFavorite: Boolean, val kind: Int) : Runnable {
    override fun run() {
        // GONE, not INVISIBLE, so the hidden prompt gives up its space in the layout.
        view.binding.clSoldOutFavView.visibility = if (isFavorite) View.GONE else View.VISIBLE
    }
}
