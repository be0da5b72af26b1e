/*
 * Finds the rating section's views by id: the good-feedback title and text, the rating and count
 * layouts, the rate text, top reasons, and the no-rating layout; a missing id throws at
 * construction.
 */
package e7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

class ItemRatingBinding(val root: View) {
    val tvGoodFeedbackTitle = ViewCompat.requireViewById<TextView>(root, R.id.tvGoodFeedbackTitle)
    val ratingLayout = ViewCompat.requireViewById<View>(root, R.id.ratingLayout)
    val tvGoodFeedback = ViewCompat.requireViewById<TextView>(root, R.id.tvGoodFeedback)
    val ratingCountLayout = ViewCompat.requireViewById<View>(root, R.id.ratingCountLayout)
    val tvRate = ViewCompat.requireViewById<TextView>(root, R.id.tvRate)
    val topReasonsLayout = ViewCompat.requireViewById<LinearLayout>(root, R.id.topReasonsLayout)
    val noRatingLayout = ViewCompat.requireViewById<LinearLayout>(root, R.id.noRatingLayout)

    companion object {
        // Inflates without attaching, then adds the view to the parent only when attach is true
        // and the parent is non-null.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemRatingBinding(inflater.inflate(R.layout.item_rating, parent, false).also { if (attach) parent?.addView(it) })
    }
}
