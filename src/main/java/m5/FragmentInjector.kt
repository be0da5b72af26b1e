package m5

/** The component as the injector of a fragment in this package. */
interface FragmentInjector
