/*
 * Makes ImpactRepository another name for settings.AppSettings, not a separate type.
 */
package repository

typealias ImpactRepository = settings.AppSettings
