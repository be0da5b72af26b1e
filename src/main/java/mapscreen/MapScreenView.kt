/*
 * Inflates the map screen layout into this LinearLayout and exposes its views through Binding. The
 * setters only switch the marked-location button's visibility and label; other code, such as
 * MapPresenter filling storeCard, works on the views directly.
 */
package mapscreen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.ui.MapSingleStoreItemView

/** The map tab's layout: info line, map, "use marked location" button and store card. */
class MapScreenView(context: Context) : LinearLayout(context) {
    /**
     * With attachToRoot true, the layout's children go into this view and inflate returns this
     * view, so Binding searches it.
     */
    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.map_screen, this, true))

    class Binding(root: View) {
        // requireViewById throws when an id is absent, so a layout missing any of these views
        // fails at construction.
        val infoIcon: View = root.requireViewById(R.id.infoIcon)
        val infoText: TextView = root.requireViewById(R.id.infoText)
        val mapContainer: FrameLayout = root.requireViewById(R.id.mapContainer)
        val btnUseMarkedLocation: Button = root.requireViewById(R.id.btnUseMarkedLocation)
        val storeCard: MapSingleStoreItemView = root.requireViewById(R.id.storeCard)
    }

    fun setButtonVisible(visible: Boolean) {
        binding.btnUseMarkedLocation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showMarkedLocation() {
        setButtonVisible(true)
    }

    fun setTextOnBtnUseMarkedLocation(text: Int) {
        binding.btnUseMarkedLocation.setText(text)
    }
}
