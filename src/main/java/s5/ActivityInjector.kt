/*
 * Marker interfaces through which the activity component injects the Main screen.
 */
package s5

/** The activity component as the injector of its Main screen. */
interface MainActivityInjector

interface ActivityInjector : MainActivityInjector
