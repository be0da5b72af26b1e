package databinding

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.app.tgtg.R

class SettingsToolbarBinding(val root: View) {
    val titleText: TextView = root.findViewById(R.id.titleText)
    val backButton: ImageButton = root.findViewById(R.id.backButton)
}
