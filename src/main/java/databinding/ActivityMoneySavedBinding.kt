/*
 * Binds the money-saved activity: a toolbar and an impact header as nested bindings over their own
 * subtrees, plus a label, an error view, a list and an action button.
 */
package databinding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

class ActivityMoneySavedBinding(val root: View) {
    /**
     * Toolbar here is the nested class below, not a platform toolbar widget, and it searches for
     * its back button and label only inside this subtree.
     */
    val toolbar = Toolbar(ViewCompat.requireViewById<View>(root, R.id.toolbar))
    val header = ImpactHeaderBinding(ViewCompat.requireViewById<View>(root, R.id.header))
    val magicBagLabel = ViewCompat.requireViewById<TextView>(root, R.id.magicBagLabel)
    val errorView = ViewCompat.requireViewById<GenericErrorView>(root, R.id.errorView)
    val recyclerView = ViewCompat.requireViewById<RecyclerView>(root, R.id.recyclerView)
    val actionButton = ViewCompat.requireViewById<Button>(root, R.id.actionButton)

    class Toolbar(val root: View) {
        val backButton = ViewCompat.requireViewById<ImageButton>(root, R.id.backButton)
        val label = ViewCompat.requireViewById<TextView>(root, R.id.label)
    }

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMoneySavedBinding(inflater.inflate(R.layout.activity_money_saved, null))
    }
}
