/*
 * Marker interfaces through which the activity component injects the Settings screen.
 */
package t6

/** The activity component as the injector of its Settings screen. */
interface SettingsActivityInjector

interface ActivityInjector : SettingsActivityInjector
