/*
 * Delegates intent building to a new SharingService created on every createShareIntent call.
 */
package F7

import android.app.Activity
import android.content.Intent
import referral.SharingService

class ShareIntentBuilder(val activity: Activity) {
    /** A plain-text share of [text] under [subject]. */
    fun createShareIntent(text: String, subject: String): Intent = SharingService().createShareIntent(text, subject)
}
