/*
 * Events a view model emits. StartActivityEvent's createIntent adds no flags, so applying
 * clearTask is left to whoever starts the intent.
 */
package navevents

import android.app.Activity
import android.content.Intent

/** Something a view model asks its screen to open. */
interface NavigationEvent

/** Start the screen of [createIntent]; with [clearTask] the screens below it close. */
class StartActivityEvent(val target: Class<out Activity>, val clearTask: Boolean = false) : NavigationEvent {
    fun createIntent(activity: Activity) = Intent(activity, target)
}
