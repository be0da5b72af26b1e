/*
 * Inflates the location layout into itself and keeps its name label and change button. The label
 * shows either the name given or, for NONE, the no-location text.
 */
package filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** The Discover header's location label with its "change location" button. */
class CompoundLocationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val nameText: TextView
    private val changeButton: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.compound_location_view, this, true)
        nameText = requireViewById(R.id.locationName)
        changeButton = requireViewById(R.id.changeLocation)
    }

    fun setLocationName(name: String) {
        nameText.text = name
    }

    fun setLocationState(state: LocationState) {
        // Only NONE changes the label; CURRENT and CHOSEN keep the text setLocationName last
        // wrote.
        if (state == LocationState.NONE) nameText.setText(R.string.discover_location_none)
    }

    fun setOnChangeLocation(action: () -> Unit) {
        // Each call replaces the earlier action.
        changeButton.setOnClickListener { action() }
    }
}
