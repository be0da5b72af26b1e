package app.zenmelix

/** The activity component as the injector of its StoreView screen. */
interface StoreViewActivityInjector

interface ActivityInjector : StoreViewActivityInjector
