package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** The impact screens' header: title, icon and the total. */
class ImpactHeaderBinding(val root: View) {
    val title: TextView = root.findViewById(R.id.title)
    val icon: ImageView = root.findViewById(R.id.icon)
    val value: TextView = root.findViewById(R.id.value)
}

/** One info row of an impact screen. */
class ImpactRowBinding(val root: View) {
    val label: TextView = root.findViewById(R.id.label)
    val icon: ImageView = root.findViewById(R.id.icon)
}
