package app.discover.careers

/** The component as the injector of a cell view in this package. */
interface CellInjector
