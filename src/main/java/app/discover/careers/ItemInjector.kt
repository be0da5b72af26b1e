package app.discover.careers

/** The component as the injector of an item view in this package. */
interface ItemInjector
