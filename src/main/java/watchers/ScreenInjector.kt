/*
 * Declares a screen injector that takes on the EmailCodeAccess injector interface.
 */
package watchers

/** The activity component as the injector of its EmailCodeAccess screen. */
interface EmailCodeAccessActivityInjector

interface ScreenInjector : EmailCodeAccessActivityInjector
