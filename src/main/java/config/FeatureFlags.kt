/*
 * Exposes feature switches from the settings store through one eagerly created shared instance;
 * each read goes to the store anew, and false is returned when the key is unset.
 */
package config

import settings.AppSettings

/** Switches the server turns on per user, kept in the settings store. */
class FeatureFlags private constructor() {
    val isUsingImperialUnits: Boolean
        get() = AppSettings.appsettings.getBoolean("isUsingImperialUnits", false)

    companion object {
        private val instance = FeatureFlags()

        fun getInstance() = instance
    }
}
