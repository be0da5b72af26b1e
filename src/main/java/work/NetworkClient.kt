/*
 * Keeps one process-wide instance, built lazily from the application context with double-checked
 * locking on a volatile field.
 */
package work

import android.content.Context

class NetworkClient private constructor(val context: Context) {
    companion object {
        @Volatile private var instance: NetworkClient? = null

        @JvmStatic
        fun getInstance(context: Context): NetworkClient =
            instance ?: synchronized(this) { instance ?: NetworkClient(context.applicationContext).also { instance = it } }
    }
}
