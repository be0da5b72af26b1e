/*
 * ActivityInjector only inherits the empty SurpriseBagOrderActivityInjector, adding no members.
 */
package T5

/** The activity component as the injector of its SurpriseBagOrder screen. */
interface SurpriseBagOrderActivityInjector

interface ActivityInjector : SurpriseBagOrderActivityInjector
