package app.discover

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * The referral welcome dialog's buttons: both close it and mark the current round as seen.
 */
class ReferralDialogClickListener(
    private val fragment: DiscoverFragment,
    private val dialog: AlertDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.markReferralRoundSeen()
        dialog.dismiss()
    }
}
