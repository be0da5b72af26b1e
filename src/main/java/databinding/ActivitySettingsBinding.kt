package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.SettingsMenuItemView

class ActivitySettingsBinding(val root: View) {
    val topBar = TopBar(root.findViewById(R.id.topBar))
    val miMyProfile: SettingsMenuItemView = root.findViewById(R.id.miMyProfile)
    val miPaymentCards: SettingsMenuItemView = root.findViewById(R.id.miPaymentCards)
    val miVouchers: SettingsMenuItemView = root.findViewById(R.id.miVouchers)
    val miNotificationSettings: SettingsMenuItemView = root.findViewById(R.id.miNotificationSettings)
    val miUnlockedStores: SettingsMenuItemView = root.findViewById(R.id.miUnlockedStores)
    val miLogout: SettingsMenuItemView = root.findViewById(R.id.miLogout)
    val tvVersion: TextView = root.findViewById(R.id.tvVersion)

    class TopBar(val toolbar: LinearLayout) {
        val tvTitle: TextView = toolbar.findViewById(R.id.tvTitle)
        val ibLeft: ImageButton = toolbar.findViewById(R.id.ibLeft)
    }

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivitySettingsBinding(inflater.inflate(R.layout.activity_settings, null))
    }
}
