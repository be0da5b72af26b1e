/*
 * Looks up the item description layout's views by id: the description block, title, divider, text,
 * tag chips, scroll container, report button, cSmiley and cryLink. requireViewById throws at
 * construction if any id is missing from the root.
 */
package e7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.google.android.material.chip.ChipGroup

class ItemDescriptionBinding(val root: View) {
    val llryDesciption = ViewCompat.requireViewById<View>(root, R.id.llryDesciption)
    val tvDesciptionTitle = ViewCompat.requireViewById<TextView>(root, R.id.tvDesciptionTitle)
    val llryDiv = ViewCompat.requireViewById<View>(root, R.id.llryDiv)
    val tvDesciption = ViewCompat.requireViewById<TextView>(root, R.id.tvDesciption)
    val chipGroupTags = ViewCompat.requireViewById<ChipGroup>(root, R.id.chipGroupTags)
    val nestedScrollDescription = ViewCompat.requireViewById<View>(root, R.id.nestedScrollDescription)
    val btnReportNoResponse = ViewCompat.requireViewById<View>(root, R.id.btnReportNoResponse)
    val cSmiley = ViewCompat.requireViewById<View>(root, R.id.cSmiley)
    val cryLink = ViewCompat.requireViewById<View>(root, R.id.cryLink)

    companion object {
        // The view is inflated against the parent but added only when attach is true; with a null
        // parent it is added nowhere.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemDescriptionBinding(inflater.inflate(R.layout.item_description, parent, false).also { if (attach) parent?.addView(it) })
    }
}
