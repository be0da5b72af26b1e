/*
 * Both interfaces are empty; ActivityInjector is a CharityOrderActivityInjector subtype.
 */
package P5

/** The activity component as the injector of its CharityOrder screen. */
interface CharityOrderActivityInjector

interface ActivityInjector : CharityOrderActivityInjector
