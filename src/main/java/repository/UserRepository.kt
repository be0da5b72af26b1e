/*
 * Stores the user and their settings as JSON strings in AppSettings.usersettings, under keys
 * prefixed with the current user id. saveUser sets that id before writing, so later reads and
 * saveUserSettings use that user's entries. logOut clears the tokens and the id. The stored JSON
 * stays in place afterwards, but user reads no longer find it.
 */
package repository

import app.network.serialization.NetworkModule
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetailsResponse
import kotlinx.serialization.encodeToString
import network.ApiService
import settings.AppSettings
import store.UserStore

/**
 * The signed-in user and the settings the server sent for them, kept in the settings store so
 * they outlive the process. An empty user stands for "signed out".
 */
class UserRepository(val apiService: ApiService? = null) {
    private val json = NetworkModule().json

    /**
     * When nothing is stored, a default UserData is returned. isLoggedIn is true only when the
     * returned userId is non-empty.
     */
    fun getUser(): UserData = read("user") ?: UserData()

    fun getUserData(): UserData = getUser()

    fun getUserSettings(): UserSettings = read("userSettings") ?: UserSettings()

    fun settings() = getUserSettings()

    /** The stamps on the user's loyalty card, or -1 when they have no card. */
    fun getLoyaltyCard(): Int = getUserSettings().loyaltyCard?.stamps ?: -1

    fun isLoggedIn() = getUser().userId.isNotEmpty()

    fun shouldVerifyEmail() = isLoggedIn() && !getUser().emailVerified

    /**
     * A per-user flag under a key such as "7_panicMessageDismissed" for user id "7". It reads
     * false until it is set.
     */
    var panicMessageDismissed: Boolean
        get() = AppSettings.usersettings.getBoolean("${AppSettings.currentUserId}_panicMessageDismissed", false)
        set(value) = AppSettings.usersettings.edit().putBoolean("${AppSettings.currentUserId}_panicMessageDismissed", value).apply()

    /** Stores the user, making them the current user. */
    fun saveUser(user: UserData) {
        // The id is set first, so the write key and later reads agree. For user id "7", the key is
        // "7_user".
        AppSettings.currentUserId = user.userId
        AppSettings.usersettings.edit().putString("${user.userId}_user", json.encodeToString(user)).apply()
    }

    /**
     * Written under the current id, not under an id taken from the settings, so this must follow
     * the saveUser call for the same user.
     */
    fun saveUserSettings(settings: UserSettings) =
        AppSettings.usersettings.edit().putString("${AppSettings.currentUserId}_userSettings", json.encodeToString(settings)).apply()

    fun logOut() {
        UserStore().saveTokens(null, null)
        AppSettings.currentUserId = null
    }

    private inline fun <reified T> read(key: String): T? =
        AppSettings.usersettings.getString("${AppSettings.currentUserId}_$key", null)?.let { json.decodeFromString<T>(it) }

    companion object {
        /** Records the in-progress badge in the banner history, so it is not announced again. */
        fun saveLatestInProgressBadge(details: UserBadgeBannerDetailsResponse, badge: UserBadgeBannerDetail) {
            // The caller's details object is changed before it is serialized, so it also keeps the
            // new badge.
            details.latestInProgressBadge = badge
            AppSettings.saveBadgeBannerHistory(details.toJson())
        }
    }
}
