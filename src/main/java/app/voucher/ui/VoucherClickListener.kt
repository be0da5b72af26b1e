/*
 * Handles two buttons on the claimed-voucher screen: index 0 navigates away, and any other index
 * opens the user-referral terms page or reports being offline.
 */
package app.voucher.ui

import android.view.View
import android.widget.Toast
import app.di.openWebView
import com.app.tgtg.R
import navigation.DiscoverAction
import navigation.Navigation
import extensions.isOnline
import com.app.tgtg.activities.tabmepage.settings.claimedvouchers.VoucherClaimedActivity

public class VoucherClickListener(public val activity: VoucherClaimedActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // check whether it's onboarding or not
                val shouldLaunchDiscoverTabFeature = activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING")
                if (shouldLaunchDiscoverTabFeature != null && shouldLaunchDiscoverTabFeature) {
                    val navigation = Navigation(activity, DiscoverAction.FORCE_SHOW_DISCOVER)
                    // During onboarding the back stack is cleared and the discover tab is forced;
                    // otherwise navigation keeps the stack and passes no discover action.
                    navigation.clearStack = true
                    navigation.navigate()
                } else {
                    val navigation = Navigation(activity)
                    navigation.clearStack = false
                    navigation.navigate()
                }
            }
            else -> if (activity.isOnline()) {
                openWebView(
                    activity,
                    "termsAndConditionsUserReferral",
                    activity.viewModel.userRepository.getUserSettings().userReferralTermsUrl,
                    2132019299,
                    true
                )
            } else {
                // When offline, no page opens and a short toast shows the default error message
                // instead.
                Toast.makeText(
                    activity,
                    activity.getString(
                        R.string.error_default_message
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
