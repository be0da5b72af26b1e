package app.discover.careers

/** The component as the injector of a widget in this package. */
interface WidgetInjector
