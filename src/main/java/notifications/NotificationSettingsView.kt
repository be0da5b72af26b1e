package notifications

import android.content.Context
import android.widget.FrameLayout

/** The row that sends the user to the system notification settings. */
class NotificationSettingsView(context: Context) : FrameLayout(context)
