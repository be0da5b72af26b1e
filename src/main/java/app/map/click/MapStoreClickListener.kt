/*
 * Forwards a click to the store item view's primary callback when index is 0 and to its secondary
 * callback otherwise; a null callback does nothing.
 */
package app.map.click

import android.view.View
import com.app.tgtg.activities.main.fragments.browse.ui.MapSingleStoreItemView

public class MapStoreClickListener(public val storeItemView: MapSingleStoreItemView, private val index: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (index) {
            0 -> storeItemView.onPrimaryClick?.invoke()
            else -> storeItemView.onSecondaryClick?.invoke()
        }
    }
}
