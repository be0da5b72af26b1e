package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

class Co2eSavedBinding(val root: View) {
    val scrollView: ScrollView = root.findViewById(R.id.scrollView)
    val errorView: GenericErrorView = root.findViewById(R.id.errorView)
    val bottomBar = BottomBar(root.findViewById(R.id.bottomBar))
    val header = ImpactHeaderBinding(root.findViewById(R.id.header))
    val regionRow = ImpactRowBinding(root.findViewById(R.id.regionRow))
    val secondRow = ImpactRowBinding(root.findViewById(R.id.secondRow))
    val thirdRow = ImpactRowBinding(root.findViewById(R.id.thirdRow))
    val fourthRow = ImpactRowBinding(root.findViewById(R.id.fourthRow))

    class BottomBar(val root: View) {
        val title: TextView = root.findViewById(R.id.title)
        val firstButton: ImageButton = root.findViewById(R.id.firstButton)
        val secondButton: ImageButton = root.findViewById(R.id.secondButton)
    }

    companion object {
        fun inflate(inflater: LayoutInflater) = Co2eSavedBinding(inflater.inflate(R.layout.co2e_saved, null))
    }
}
