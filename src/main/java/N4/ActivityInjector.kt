/*
 * ActivityInjector inherits DeepLinkActivityInjector, so one implementation serves as either type.
 */
package N4

/** The activity component as the injector of its DeepLink screen. */
interface DeepLinkActivityInjector

interface ActivityInjector : DeepLinkActivityInjector
