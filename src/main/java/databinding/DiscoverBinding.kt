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
    val coordinator: CoordinatorLayout = root
    val header: LinearLayout = root.findViewById(R.id.header)
    val locationView: CompoundLocationView = root.findViewById(R.id.locationView)
    val filterView: FilterView = root.findViewById(R.id.filterView)
    val verifyEmailBanner = VerifyEmailBannerBinding(root.findViewById(R.id.verifyEmailBanner))
    val panicBanner = PanicBannerBinding(root.findViewById(R.id.panicBanner))
    val loyaltyCardView: LoyaltyCardView = root.findViewById(R.id.loyaltyCardView)
    val loyaltyCardViewBanner: LoyaltyCardView = root.findViewById(R.id.loyaltyCardViewBanner)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val errorView: GenericErrorView = root.findViewById(R.id.errorView)
    val loadingView: ProgressBar = root.findViewById(R.id.loadingView)
    val overlay: FrameLayout = root.findViewById(R.id.overlay)
    val composeView: ComposeView = root.findViewById(R.id.composeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DiscoverBinding(inflater.inflate(R.layout.discover, parent, attach) as CoordinatorLayout)
    }
}

class VerifyEmailBannerBinding(val root: View)

class PanicBannerBinding(val root: View) {
    val messageText: android.widget.TextView = root.findViewById(R.id.messageText)
    val closeButton: View = root.findViewById(R.id.closeButton)
}
