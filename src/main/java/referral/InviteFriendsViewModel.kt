/*
 * Reads referral data from the stored user, loading it from storage again on every call.
 */
package referral

import java.util.Locale
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class InviteFriendsViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /** The user's first unused referral code. */
    fun referralCode() = userRepository.getUserData().mobileUserReferral?.userReferralCoupons?.firstOrNull()?.code.orEmpty()

    /**
     * Wraps the default locale's language tag, for example "en-GB", in a ReferralLink.
     */
    fun referralLink() = ReferralLink(Locale.getDefault().toLanguageTag())

    /**
     * Returns the stored referral link, or an empty string when the user has no referral data.
     */
    fun getReferralLink(context: Context) = userRepository.getUserData().mobileUserReferral?.referralLink.orEmpty()
}
