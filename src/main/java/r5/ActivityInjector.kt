/*
 * Declares memberless interfaces. ActivityInjector only extends TermsAccessActivityInjector.
 */
package r5

/** The activity component as the injector of its TermsAccess screen. */
interface TermsAccessActivityInjector

interface ActivityInjector : TermsAccessActivityInjector
