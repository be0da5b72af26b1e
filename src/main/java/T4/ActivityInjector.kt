/*
 * Empty types; any ActivityInjector can be used wherever a DonationActivityInjector is expected.
 */
package T4

/** The activity component as the injector of its Donation screen. */
interface DonationActivityInjector

interface ActivityInjector : DonationActivityInjector
