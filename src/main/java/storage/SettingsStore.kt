package storage

typealias AppSettings = settings.AppSettings
typealias SettingsStore = settings.AppSettings
typealias LibFile = settings.AppSettings
