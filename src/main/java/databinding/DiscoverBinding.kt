/*
 * Binds the Discover tab: header, location and filter views, the email and panic banners, two
 * loyalty card views, the list, error and loading views, an overlay and a compose view. The fields
 * use the platform View.requireViewById, which throws when an id is missing, so every id must
 * exist in the discover layout. The banner bindings search only their own subtrees.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView
import com.app.tgtg.customview.GenericErrorView
import filter.CompoundLocationView
import filter.FilterView

/** The Discover tab (layout discover). */
class DiscoverBinding(val root: CoordinatorLayout) {
    /**
     * The same object as root, exposed under a second name.
     */
    val coordinator: CoordinatorLayout = root
    val header: LinearLayout = root.requireViewById(R.id.header)
    val locationView: CompoundLocationView = root.requireViewById(R.id.locationView)
    val filterView: FilterView = root.requireViewById(R.id.filterView)
    val verifyEmailBanner = VerifyEmailBannerBinding(root.requireViewById(R.id.verifyEmailBanner))
    val panicBanner = PanicBannerBinding(root.requireViewById(R.id.panicBanner))
    /**
     * Shares its view class with loyaltyCardViewBanner but uses a different id, so the two are
     * separate views.
     */
    val loyaltyCardView: LoyaltyCardView = root.requireViewById(R.id.loyaltyCardView)
    val loyaltyCardViewBanner: LoyaltyCardView = root.requireViewById(R.id.loyaltyCardViewBanner)
    val recyclerView: RecyclerView = root.requireViewById(R.id.recyclerView)
    val errorView: GenericErrorView = root.requireViewById(R.id.errorView)
    val loadingView: ProgressBar = root.requireViewById(R.id.loadingView)
    val overlay: FrameLayout = root.requireViewById(R.id.overlay)
    val composeView: ComposeView = root.requireViewById(R.id.composeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DiscoverBinding(inflater.inflate(R.layout.discover, parent, attach) as CoordinatorLayout)
    }
}

/**
 * Wraps the banner root without looking up any child.
 */
class VerifyEmailBannerBinding(val root: View)

class PanicBannerBinding(val root: View) {
    val messageText: android.widget.TextView = root.requireViewById(R.id.messageText)
    val closeButton: View = root.requireViewById(R.id.closeButton)
}
