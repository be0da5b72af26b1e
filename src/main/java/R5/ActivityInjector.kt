/*
 * ActivityInjector subtypes the ManufacturerOrder injector, letting one implementation fill both
 * roles.
 */
package R5

/** The activity component as the injector of its ManufacturerOrder screen. */
interface ManufacturerOrderActivityInjector

interface ActivityInjector : ManufacturerOrderActivityInjector
