/*
 * Marker interfaces through which the activity component injects the AccountDetails screen.
 */
package u6

/** The activity component as the injector of its AccountDetails screen. */
interface AccountDetailsActivityInjector

interface ActivityInjector : AccountDetailsActivityInjector
