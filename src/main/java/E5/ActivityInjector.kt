/*
 * Empty interfaces; implementing ActivityInjector also provides the ManufacturerAbout injector
 * type.
 */
package E5

/** The activity component as the injector of its ManufacturerAbout screen. */
interface ManufacturerAboutActivityInjector

interface ActivityInjector : ManufacturerAboutActivityInjector
