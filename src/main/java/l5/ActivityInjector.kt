/*
 * Empty interfaces; ActivityInjector extends the Login one and adds nothing.
 */
package l5

/** The activity component as the injector of its Login screen. */
interface LoginActivityInjector

interface ActivityInjector : LoginActivityInjector
