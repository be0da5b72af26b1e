/*
 * Empty interfaces; ActivityInjector extends the BrowseBucket one and adds nothing.
 */
package m6

/** The activity component as the injector of its BrowseBucket screen. */
interface BrowseBucketActivityInjector

interface ActivityInjector : BrowseBucketActivityInjector
