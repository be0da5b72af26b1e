/*
 * Handles clicks on the referral welcome dialog's buttons, and is bound to the Discover fragment,
 * the dialog and a button kind.
 */
package app.discover

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity

/**
 * The referral welcome dialog's buttons: both close it and mark the current round as seen;
 * kind 1 (primary) then opens the invite screen.
 */
class ReferralDialogClickListener(
    private val fragment: DiscoverFragment,
    private val dialog: AlertDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The round is marked before dismissal and before any navigation, so it is recorded for
        // every kind, not only kind 1.
        fragment.viewModel.markReferralRoundSeen()
        dialog.dismiss()
        if (kind == 1) {
            fragment.startActivity(Intent(fragment.requireContext(), InviteFriendsActivity::class.java).putExtra("openedFrom", "Discover"))
        }
    }
}
