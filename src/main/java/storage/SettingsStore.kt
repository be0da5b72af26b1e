/*
 * Two more names for the one AppSettings object; neither has state of its own.
 */
package storage

typealias SettingsStore = settings.AppSettings
typealias LibFile = settings.AppSettings
