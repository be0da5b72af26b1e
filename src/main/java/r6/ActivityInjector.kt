/*
 * Declares memberless interfaces. ActivityInjector only extends AutoRefundActivityInjector.
 */
package r6

/** The activity component as the injector of its AutoRefund screen. */
interface AutoRefundActivityInjector

interface ActivityInjector : AutoRefundActivityInjector
