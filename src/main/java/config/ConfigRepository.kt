/*
 * Holds the app's version as a fixed string.
 */
package config

class ConfigRepository {
    /** The app's version, as the settings screen shows it. */
    val appVersion = "24.6.10"
}
