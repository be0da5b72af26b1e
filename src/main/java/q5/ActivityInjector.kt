/*
 * Declares memberless interfaces. ActivityInjector only extends OptInActivityInjector.
 */
package q5

/** The activity component as the injector of its OptIn screen. */
interface OptInActivityInjector

interface ActivityInjector : OptInActivityInjector
