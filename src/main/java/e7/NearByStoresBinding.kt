/*
 * Finds the nearby-stores list, its close button and two message texts by id; a missing id throws
 * at construction.
 */
package e7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

class NearByStoresBinding(val root: View) {
    val recyclerView = ViewCompat.requireViewById<RecyclerView>(root, R.id.recyclerView)
    val closeButton = ViewCompat.requireViewById<View>(root, R.id.closeButton)
    val tvOops = ViewCompat.requireViewById<TextView>(root, R.id.tvOops)
    val tvOops2 = ViewCompat.requireViewById<TextView>(root, R.id.tvOops2)

    companion object {
        // The parent supplies the layout params; the view is added to it only when attach is true.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            NearByStoresBinding(inflater.inflate(R.layout.near_by_stores, parent, false).also { if (attach) parent?.addView(it) })
    }
}
