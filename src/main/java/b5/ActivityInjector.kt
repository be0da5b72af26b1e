/*
 * Joins the injector roles the activity component takes on; it declares nothing itself.
 */
package b5

/** The activity component as the injector of its HelpCenter screen. */
interface HelpCenterActivityInjector

interface ActivityInjector : HelpCenterActivityInjector
