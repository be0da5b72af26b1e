/*
 * Declares the activity injector as the sum of its per-screen injector interfaces.
 */
package watchers

/** The activity component as the injector of its EmailAccess screen. */
interface EmailAccessActivityInjector

interface ActivityInjector : EmailAccessActivityInjector
