/*
 * ActivityInjector extends the ManufacturerItemDetails injector; any implementer can stand for
 * both.
 */
package D5

/** The activity component as the injector of its ManufacturerItemDetails screen. */
interface ManufacturerItemDetailsActivityInjector

interface ActivityInjector : ManufacturerItemDetailsActivityInjector
