/*
 * Reads and writes the tokens straight in the app-wide settings file. They are not keyed by user,
 * and every UserStore instance shares them.
 */
package store

import settings.AppSettings

/** The signed-in user's tokens, kept in the settings store. */
class UserStore {
    var accessToken: String?
        get() = AppSettings.appsettings.getString("accessToken", null)
        set(value) = AppSettings.appsettings.edit().putString("accessToken", value).apply()

    var refreshToken: String?
        get() = AppSettings.appsettings.getString("refreshToken", null)
        set(value) = AppSettings.appsettings.edit().putString("refreshToken", value).apply()

    /**
     * Each assignment is its own apply, so these are two separate writes; null removes a token.
     */
    fun saveTokens(access: String?, refresh: String?) {
        accessToken = access
        refreshToken = refresh
    }
}
