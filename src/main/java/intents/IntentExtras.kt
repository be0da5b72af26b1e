/*
 * Reads a typed Parcelable extra through IntentCompat, which picks the platform call suited to the
 * running API level and returns null when the extra is missing.
 */
package intents

import android.content.Intent
import androidx.core.content.IntentCompat

object IntentExtras {
    fun <T> getParcelableCompat(intent: Intent, key: String, clazz: Class<T>): T? = IntentCompat.getParcelableExtra(intent, key, clazz)
}
