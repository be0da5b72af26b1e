package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

class ActivityMoneySavedBinding(val root: View) {
    val toolbar = Toolbar(root.findViewById(R.id.toolbar))
    val header = ImpactHeaderBinding(root.findViewById(R.id.header))
    val magicBagLabel: TextView = root.findViewById(R.id.magicBagLabel)
    val errorView: GenericErrorView = root.findViewById(R.id.errorView)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val actionButton: Button = root.findViewById(R.id.actionButton)

    class Toolbar(val root: View) {
        val backButton: ImageButton = root.findViewById(R.id.backButton)
        val label: TextView = root.findViewById(R.id.label)
    }

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMoneySavedBinding(inflater.inflate(R.layout.activity_money_saved, null))
    }
}
