/*
 * Backs the settings menu. Account, business mode and version are read from the repositories on
 * each call. Each click handler starts the next screen from the activity it is given: three
 * screens are reached through open by class, and two by a class-name string.
 */
package mediapicker

import android.app.Activity
import android.content.Intent
import app.dispatch.DeferredAction
import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.payment.PaymentCardsActivity
import config.ConfigRepository
import images.ImageLoader
import kotlinx.serialization.json.Json
import network.ApiService
import repository.UserRepository
import tracking.EventTrackingManager

/** The settings menu: what it shows of the user and where each entry leads. */
class SettingsMenuViewModel(
    val userRepository: UserRepository,
    val configRepository: ConfigRepository,
    val eventTrackingManager: EventTrackingManager,
    val imageLoader: ImageLoader,
    val jsonHelper: Json,
    val apiService: ApiService,
) : ViewModel() {
    /**
     * Calls getUser anew each time, so isBusinessMode reflects whatever user the repository
     * currently returns.
     */
    fun account() = userRepository.getUser()

    fun isBusinessMode() = account().isBusinessUser

    fun getVersion() = configRepository.appVersion

    /**
     * setClassName resolves the name inside the activity's own package; a name not declared in the
     * manifest makes startActivity throw ActivityNotFoundException.
     */
    fun onMyProfileClicked(activity: Activity) =
        activity.startActivity(Intent().setClassName(activity, "com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity"))

    fun onPaymentCardsClicked(activity: Activity) = open(activity, PaymentCardsActivity::class.java)

    fun onVouchersClicked(activity: Activity) =
        activity.startActivity(Intent().setClassName(activity, "com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity"))

    fun onNotificationSettingsClicked(activity: Activity) = open(activity, NotificationSettingsActivity::class.java)

    fun onUnlockedStoresClicked(activity: Activity) = open(activity, HiddenStoresActivity::class.java)

    /** Tracks the log-out, signs out and opens the login screen. */
    fun onLogoutClicked(activity: SettingsActivity) = DeferredAction(activity, 29).invoke()

    /**
     * Explicit intent with default flags, so the new screen goes on top of the current task.
     */
    private fun open(activity: Activity, screen: Class<out Activity>) = activity.startActivity(Intent(activity, screen))
}
