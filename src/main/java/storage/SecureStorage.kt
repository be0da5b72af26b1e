package storage

import android.content.Context

/** Values kept apart from the other settings. */
class SecureStorage(context: Context) {
    val prefs = context.getSharedPreferences("securestorage", Context.MODE_PRIVATE)
}
