/*
 * Marker interfaces with no members; ActivityInjector extends ItemViewActivityInjector.
 */
package app.dispatch

/** The activity component as the injector of its ItemView screen. */
interface ItemViewActivityInjector

interface ActivityInjector : ItemViewActivityInjector
