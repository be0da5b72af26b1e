/*
 * Binds the CO2e saved screen: a scroll view, an error view, a bottom bar, an impact header and
 * four impact rows. The rows share one row binding class, each built on its own subtree, so
 * identical ids inside different rows resolve to the right row.
 */
package databinding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

class Co2eSavedBinding(val root: View) {
    val scrollView = ViewCompat.requireViewById<ScrollView>(root, R.id.scrollView)
    val errorView = ViewCompat.requireViewById<GenericErrorView>(root, R.id.errorView)
    val bottomBar = BottomBar(ViewCompat.requireViewById<View>(root, R.id.bottomBar))
    val header = ImpactHeaderBinding(ViewCompat.requireViewById<View>(root, R.id.header))
    val regionRow = ImpactRowBinding(ViewCompat.requireViewById<View>(root, R.id.regionRow))
    val secondRow = ImpactRowBinding(ViewCompat.requireViewById<View>(root, R.id.secondRow))
    val thirdRow = ImpactRowBinding(ViewCompat.requireViewById<View>(root, R.id.thirdRow))
    val fourthRow = ImpactRowBinding(ViewCompat.requireViewById<View>(root, R.id.fourthRow))

    /**
     * Finds the title and two image buttons within the bottom bar only.
     */
    class BottomBar(val root: View) {
        val title = ViewCompat.requireViewById<TextView>(root, R.id.title)
        val firstButton = ViewCompat.requireViewById<ImageButton>(root, R.id.firstButton)
        val secondButton = ViewCompat.requireViewById<ImageButton>(root, R.id.secondButton)
    }

    companion object {
        fun inflate(inflater: LayoutInflater) = Co2eSavedBinding(inflater.inflate(R.layout.co2e_saved, null))
    }
}
