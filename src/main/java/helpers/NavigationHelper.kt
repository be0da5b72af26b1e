/*
 * A stateless object whose one call passes the activity straight to ViewUtils.
 */
package helpers

import R7.ViewUtils
import android.app.Activity

object NavigationHelper {
    /** Puts the keyboard away before the screen hands over to the next one. */
    fun beforeNavigate(activity: Activity) = ViewUtils.hideKeyboard(activity)
}
