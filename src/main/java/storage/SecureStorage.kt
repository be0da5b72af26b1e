/*
 * Keeps values in their own private SharedPreferences file. The payment to resume is stored as a
 * JSON string encoded with the network module's Json.
 */
package storage

import android.content.Context
import app.network.serialization.NetworkModule
import app.payment.resume.ResumePaymentData

/** Values kept apart from the other settings. */
class SecureStorage(context: Context) {
    /**
     * Setting resumePaymentData to null removes the key, because putString with null removes it.
     * Each read and write builds a fresh NetworkModule.
     */
    val prefs = context.getSharedPreferences("securestorage", Context.MODE_PRIVATE)

    /** The payment under way, kept while the payment provider has it, to resume it on return. */
    var resumePaymentData: ResumePaymentData?
        get() = prefs.getString("resumePaymentData", null)?.let { NetworkModule().json.decodeFromString(ResumePaymentData.serializer(), it) }
        set(value) = prefs.edit().putString("resumePaymentData", value?.let { NetworkModule().json.encodeToString(ResumePaymentData.serializer(), it) }).apply()
}
