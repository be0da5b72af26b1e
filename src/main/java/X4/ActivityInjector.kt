/*
 * ActivityInjector extends the empty SeltaRiaItem injector, so implementers satisfy both types.
 */
package X4

/** The activity component as the injector of its SeltaRiaItem screen. */
interface SeltaRiaItemActivityInjector

interface ActivityInjector : SeltaRiaItemActivityInjector
