/*
 * Builds a plain-text ACTION_SEND intent that carries the given text and subject as extras.
 */
package referral

import android.content.Intent

class SharingService {
    fun createShareIntent(text: String, subject: String): Intent =
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_SUBJECT, subject)
}
