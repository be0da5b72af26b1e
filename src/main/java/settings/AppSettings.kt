/*
 * Keeps app-wide and per-user values in two private SharedPreferences files, behind one
 * process-wide object that init must give a Context before anything is read. Per-user keys start
 * with currentUserId, which is read from the app-wide file on every access, so changing the
 * current user switches every per-user value at once. Impact stats are kept as one JSON string per
 * user and decoded into ImpactStats.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import filter.LocationState
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Every field has a default, so JSON that lacks a field still decodes, and ImpactStats() stands
 * for a user with nothing stored.
 */
@Serializable
data class ImpactStats(
    val co2eSaved: Double = 0.0,
    val moneySaved: Price = Price(),
    val months: List<com.app.tgtg.model.remote.MonthlyMoneySaved> = emptyList(),
)

/**
 * The app's settings store: "appsettings" holds app-wide values, "usersettings" the values kept
 * per user (keys prefixed with the user id). ImpactRepository, SettingsStore and LibFile are
 * this same store under the names their callers use.
 */
object AppSettings {
    /**
     * Reading any store before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        // Keeps the application context, so an activity passed in is not held by this object.
        this.context = context.applicationContext
    }

    /**
     * Looked up on each access; Android hands back the same cached instance for the same name.
     */
    val appsettings: SharedPreferences get() = context.getSharedPreferences("appsettings", Context.MODE_PRIVATE)

    val usersettings: SharedPreferences get() = context.getSharedPreferences("usersettings", Context.MODE_PRIVATE)

    fun userSettings() = usersettings

    /**
     * Kept app-wide because it is the prefix of every per-user key; setting null removes the
     * entry.
     */
    var currentUserId: String?
        get() = appsettings.getString("currentUserId", null)
        set(value) = appsettings.edit().putString("currentUserId", value).apply()

    fun currentUserId() = currentUserId

    /**
     * The key is the user id plus a suffix: user 42 gives "42_hasToShowFoodRescueBottomSheet", and
     * with no user the template prints "null_…". It is true until set.
     */
    var hasToShowFoodRescueBottomSheet: Boolean
        get() = usersettings.getBoolean("${currentUserId}_hasToShowFoodRescueBottomSheet", true)
        set(value) = usersettings.edit().putBoolean("${currentUserId}_hasToShowFoodRescueBottomSheet", value).apply()

    /** The Discover location: none until the user chose one (its name is "<uid>_yourlocation"). */
    fun locationState(): LocationState =
        if (usersettings.getString("${currentUserId}_yourlocation", "").isNullOrEmpty()) LocationState.NONE else LocationState.CHOSEN

    fun latitude(): Double = usersettings.getFloat("${currentUserId}_latitude", 0f).toDouble()

    /**
     * Same Float storage and 0.0 default as latitude.
     */
    fun longitude(): Double = usersettings.getFloat("${currentUserId}_longitude", 0f).toDouble()

    /**
     * Written to the app-wide file even though the key carries the user id.
     */
    fun saveBadgeBannerHistory(json: String) =
        appsettings.edit().putString("${currentUserId}_badgeBannerHistory", json).apply()

    /**
     * With nothing stored it returns empty stats. A stored string that cannot be decoded makes
     * decodeFromString throw to the caller.
     */
    fun getImpactStats(): ImpactStats =
        usersettings.getString("${currentUserId}_impactStats", null)?.let { Json.decodeFromString<ImpactStats>(it) } ?: ImpactStats()

    /**
     * apply writes to disk later, but a getImpactStats call made right after already sees the new
     * value.
     */
    fun saveImpactStats(stats: ImpactStats) =
        usersettings.edit().putString("${currentUserId}_impactStats", Json.encodeToString(stats)).apply()
}
