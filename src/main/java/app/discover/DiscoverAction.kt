/*
 * Routes single-argument Discover callbacks to the fragment and its view model by the integer
 * kind. arg must have the type its branch casts to (String, Int, BasicItem or Pair), and kinds not
 * listed do nothing.
 */
package app.discover

import android.content.Intent
import android.net.Uri
import app.di.openItemView
import app.ui.listeners.ActionCallback
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/**
 * The Discover tab's one-argument callbacks; [kind] picks the body: 0 search for the query,
 * 1 scroll the list to a position, 2 verify-email banner tapped, 12 open an item, 13 see all of a row, 14 open a
 * banner's link.
 */
class DiscoverAction(private val fragment: DiscoverFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                fragment.animateOverlay(true)
                // The overlay is animated before the search starts; the results arrive later
                // through searchResultsLiveData.
                fragment.viewModel.search(arg as String)
            }
            1 -> fragment.binding?.recyclerView?.smoothScrollToPosition(arg as Int)
            2 -> {
                fragment.viewModel.sendVerificationEmail()
                fragment.hideVerifyEmailBanner()
            }
            // A SeltaRiaItem opens SeltaRiaItemActivity, and every other BasicItem opens
            // ItemViewActivity.
            12 -> (arg as BasicItem).let {
                val screen = if (it is SeltaRiaItem) SeltaRiaItemActivity::class.java else ItemViewActivity::class.java
                openItemView(screen, fragment.requireActivity(), it.information.itemId, enterFrom = "DISCOVER")
            }
            // Receives the (view, row) pair that the row views send from their see-all buttons and
            // forwards both parts to an ActionCallback of kind 1.
            13 -> (arg as Pair<*, *>).let { ActionCallback(1, it.first, it.second).invoke(null) }
            14 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(arg as String)))
        }
    }
}
