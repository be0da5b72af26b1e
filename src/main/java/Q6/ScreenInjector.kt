package Q6

/** The component as the injector of a screen in this package. */
interface ScreenInjector
