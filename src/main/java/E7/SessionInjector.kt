package E7

/** The component as the injector of the session service in this package. */
interface SessionInjector
