/*
 * Declares memberless interfaces. ActivityInjector only extends ContactUsActivityInjector.
 */
package q6

/** The activity component as the injector of its ContactUs screen. */
interface ContactUsActivityInjector

interface ActivityInjector : ContactUsActivityInjector
