/*
 * Binds the store preview's content area, close icon, logo, name, branch, distance, the
 * zenmeLixAbout text and the RecyclerView listing items.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

class StorePreviewBinding(val root: View) {
    val content = ViewCompat.requireViewById<View>(root, R.id.content)
    val imClose = ViewCompat.requireViewById<ImageView>(root, R.id.imClose)
    val ivStoreLogo = ViewCompat.requireViewById<ImageView>(root, R.id.ivStoreLogo)
    val storeName = ViewCompat.requireViewById<TextView>(root, R.id.storeName)
    val branch = ViewCompat.requireViewById<TextView>(root, R.id.branch)
    val distance = ViewCompat.requireViewById<TextView>(root, R.id.distance)
    val zenmeLixAbout = ViewCompat.requireViewById<TextView>(root, R.id.zenmeLixAbout)
    val itemsList = ViewCompat.requireViewById<RecyclerView>(root, R.id.itemsList)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            StorePreviewBinding(inflater.inflate(R.layout.store_preview, parent, attach))
    }
}
