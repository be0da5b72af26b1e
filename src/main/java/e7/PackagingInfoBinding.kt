/*
 * Finds the packaging info title, show-more button and container by id, and throws at construction
 * if any is missing.
 */
package e7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

class PackagingInfoBinding(val root: View) {
    val packagingInfoTitle = ViewCompat.requireViewById<TextView>(root, R.id.packagingInfoTitle)
    val buttonShowMore = ViewCompat.requireViewById<View>(root, R.id.buttonShowMore)
    val packagingInfoContainer = ViewCompat.requireViewById<View>(root, R.id.packagingInfoContainer)

    companion object {
        // Inflates against the parent, and adds the view to it only when attach is true.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PackagingInfoBinding(inflater.inflate(R.layout.packaging_info, parent, false).also { if (attach) parent?.addView(it) })
    }
}
