/*
 * Empty interfaces; an ActivityInjector is also a SeltaRiaListActivityInjector.
 */
package a5

/** The activity component as the injector of its SeltaRiaList screen. */
interface SeltaRiaListActivityInjector

interface ActivityInjector : SeltaRiaListActivityInjector
