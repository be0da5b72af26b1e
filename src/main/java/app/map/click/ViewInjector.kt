package app.map.click

/** The component as the injector of a view in this package. */
interface ViewInjector
