package A6

/** The component as the injector of an activity in this package. */
interface ActivityInjector
