/*
 * No members; ActivityInjector inherits PostPurchaseActivityInjector, so implementers are both.
 */
package W5

/** The activity component as the injector of its PostPurchase screen. */
interface PostPurchaseActivityInjector

interface ActivityInjector : PostPurchaseActivityInjector
