package app.discover

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * The Discover tab's one-argument callbacks; [kind] picks the body: 0 search for the query,
 * 1 scroll the list to a position, 2 verify-email banner tapped, 14 open a banner's link.
 */
class DiscoverAction(private val fragment: DiscoverFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                fragment.animateOverlay(true)
                fragment.viewModel.search(arg as String)
            }
            1 -> fragment.binding?.recyclerView?.smoothScrollToPosition(arg as Int)
            2 -> {
                arg as View
                fragment.viewModel.sendVerificationEmail()
                fragment.hideVerifyEmailBanner()
            }
            14 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(arg as String)))
        }
    }
}
