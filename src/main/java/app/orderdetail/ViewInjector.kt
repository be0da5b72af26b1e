package app.orderdetail

/** The component as the injector of a view in this package. */
interface ViewInjector
