package F7

import android.app.Activity
import android.content.Intent

class ShareIntentBuilder(val activity: Activity) {
    /** A plain-text share of [text] under [subject]. */
    fun createShareIntent(text: String, subject: String): Intent =
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_SUBJECT, subject)
}
