package mediapicker

import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabmepage.settings.payment.PaymentCardsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import android.content.Intent
import android.app.Activity
import androidx.lifecycle.ViewModel
import config.ConfigRepository
import images.ImageLoader
import kotlinx.serialization.json.Json
import network.ApiService
import repository.UserRepository
import tracking.EventTrackingManager

class MediaPicker(
    val userRepository: UserRepository,
    val configRepository: ConfigRepository,
    val eventTrackingManager: EventTrackingManager,
    val imageLoader: ImageLoader,
    val jsonHelper: Json,
    val apiService: ApiService,
) : ViewModel() {
    val tracker get() = eventTrackingManager

    /** A store's staff signed in: the app then shows only what stores use. */
    fun isBusinessMode() = userRepository.getUser().isBusinessUser

    fun getVersion() = configRepository.appVersion

    /** The signed-in user, as last fetched. */
    fun account() = userRepository.getUser()

    fun onMyProfileClicked(activity: Activity) = activity.startActivity(Intent(activity, AccountDetailsActivity::class.java))

    fun onPaymentCardsClicked(activity: Activity) = activity.startActivity(Intent(activity, PaymentCardsActivity::class.java))

    fun onVouchersClicked(activity: Activity) =
        activity.startActivity(Intent(activity, VoucherActivity::class.java).putExtra("IS_ONBOARDING", false))

    fun onNotificationSettingsClicked(activity: Activity) =
        activity.startActivity(Intent(activity, NotificationSettingsActivity::class.java))

    fun onUnlockedStoresClicked(activity: Activity) = activity.startActivity(Intent(activity, HiddenStoresActivity::class.java))
}
