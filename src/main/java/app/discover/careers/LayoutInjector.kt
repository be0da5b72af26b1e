package app.discover.careers

/** The component as the injector of a layout in this package. */
interface LayoutInjector
