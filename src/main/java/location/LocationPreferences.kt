/*
 * Reads the stored location from AppSettings; JvmStatic lets Java call each getter without the
 * object's INSTANCE.
 */
package location

import settings.AppSettings

/** The location the app searches around, as the location picker stored it. */
object LocationPreferences {
    @JvmStatic
    fun selectedLocationName(): String? = AppSettings.appsettings.getString("selectedLocationName", null)

    @JvmStatic
    fun latitude(): Double = AppSettings.latitude()

    @JvmStatic
    fun longitude(): Double = AppSettings.longitude()
}
