/*
 * Marker interfaces through which the activity component injects the EditData screen.
 */
package v6

/** The activity component as the injector of its EditData screen. */
interface EditDataActivityInjector

interface ActivityInjector : EditDataActivityInjector
