package network

import com.app.tgtg.App
import kotlinx.serialization.Serializable

/** The app's API client, for the view models whose DI constructor hands them none. */
fun ApiService.Companion.shared(): ApiService = App.instance.appModule.apiServiceProvider.get()

/** The user's e-mail choices as the notification settings send them. */
@Serializable
data class UserPreferencesRequest(val wantsNewsletter: Boolean, val wantsEmailNotifications: Boolean)
