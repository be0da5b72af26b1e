/*
 * Binds the settings activity: a top bar with a title and a left button, menu rows for profile,
 * payment cards, vouchers, notifications, unlocked stores and logout, and the version text.
 */
package databinding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.SettingsMenuItemView

class ActivitySettingsBinding(val root: View) {
    /**
     * The top bar is found as a LinearLayout, and its title and left button are then searched only
     * within it.
     */
    val topBar = TopBar(ViewCompat.requireViewById<LinearLayout>(root, R.id.topBar))
    /**
     * Each row is typed as the app's settings menu item view, so a different class under any of
     * these ids fails construction.
     */
    val miMyProfile = ViewCompat.requireViewById<SettingsMenuItemView>(root, R.id.miMyProfile)
    val miPaymentCards = ViewCompat.requireViewById<SettingsMenuItemView>(root, R.id.miPaymentCards)
    val miVouchers = ViewCompat.requireViewById<SettingsMenuItemView>(root, R.id.miVouchers)
    val miNotificationSettings = ViewCompat.requireViewById<SettingsMenuItemView>(root, R.id.miNotificationSettings)
    val miUnlockedStores = ViewCompat.requireViewById<SettingsMenuItemView>(root, R.id.miUnlockedStores)
    val miLogout = ViewCompat.requireViewById<SettingsMenuItemView>(root, R.id.miLogout)
    val tvVersion = ViewCompat.requireViewById<TextView>(root, R.id.tvVersion)

    class TopBar(val toolbar: LinearLayout) {
        val tvTitle = ViewCompat.requireViewById<TextView>(toolbar, R.id.tvTitle)
        val ibLeft = ViewCompat.requireViewById<ImageButton>(toolbar, R.id.ibLeft)
    }

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivitySettingsBinding(inflater.inflate(R.layout.activity_settings, null))
    }
}
