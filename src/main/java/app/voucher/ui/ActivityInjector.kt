package app.voucher.ui

/** The component as the injector of an activity in this package. */
interface ActivityInjector
