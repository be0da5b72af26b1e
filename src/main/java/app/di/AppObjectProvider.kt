/*
 * Turns one AppModule index into one dependency: get() switches on the index fixed at
 * construction, reading the module's context on every call. Most indexes build a new instance each
 * time; a few return shared values or use the module's API service provider.
 */
package app.di

import E7.ExperimentConfig
import J7.ConfigReader
import J7.ConfigStore
import account.AccountManager
import android.provider.Settings
import com.app.tgtg.gateway.local.LocalDatabase
import calmetia.analytics.AnalyticsContext
import storage.AnalyticsSqliteSource
import config.ConfigRepository
import consent.ConsentStore
import contacts.ContactRepository
import device.DeviceInfo
import images.ImageLoader
import j7.SerializerProviderA
import javax.inject.Provider
import locale.LocaleProvider
import messages.MessageRepository
import network.ApiService
import network.ProfileApi
import notifications.NotificationSettings
import notifications.NotificationStore
import permissions.PermissionChecker
import prefs.PreferenceStore
import repository.UserRepository
import storage.FileStore
import storage.LibFile
import storage.MediaStore
import storage.SecureStorage
import storage.SettingsStore
import storage.SnapshotStore
import storage.StorageCache
import storage.StorageService
import tracking.EventTrackingManager

/** Builds the app-wide object of one AppModule index; CachedProvider.of keeps the result. */
@Suppress("UNCHECKED_CAST")
class AppObjectProvider<T>(private val module: AppModule, private val index: Int) : Provider<T> {
    override fun get(): T {
        val context = module.contextHolder.context
        // An index outside 0 to 30 throws AssertionError carrying the index.
        val result: Any = when (index) {
            0 -> SerializerProviderA()
            1 -> ConfigStore()
            2 -> SecureStorage(context)
            3 -> LocaleProvider()
            // Named rather than constructed, like LibFile at 7, so each call returns the same
            // value.
            4 -> SettingsStore
            // Returns the JSON instance the network module already owns instead of building one.
            5 -> module.networkModule.json
            6 -> PreferenceStore()
            7 -> LibFile
            8 -> DeviceInfo()
            9 -> MediaStore()
            // Receives the Application cast from the context and a new UserStore on each call.
            10 -> ApiService.create(context.applicationContext as android.app.Application, store.UserStore())
            // Takes whatever apiServiceProvider yields, as StorageService at index 14 does,
            // instead of building its own service.
            11 -> UserRepository(module.apiServiceProvider.get())
            12 -> ProfileApi()
            13 -> ConfigReader()
            14 -> StorageService(module.apiServiceProvider.get())
            15 -> StorageCache()
            16 -> ImageLoader()
            17 -> SnapshotStore()
            18 -> PermissionChecker()
            19 -> ConsentStore()
            20 -> NotificationSettings()
            21 -> FileStore()
            22 -> LocalDatabase(context)
            23 -> ExperimentConfig()
            // Built inside out: an SQLite source wrapped in an analytics context, then handed to
            // the tracking manager.
            24 -> EventTrackingManager(AnalyticsContext(AnalyticsSqliteSource(context)))
            25 -> AccountManager()
            26 -> ConfigRepository()
            27 -> ContactRepository()
            28 -> MessageRepository()
            // The platform's ANDROID_ID; a null result falls back to the empty string.
            29 -> NotificationStore()
            30 -> Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            else -> throw AssertionError(index)
        }
        // Unchecked because of erasure: a mismatched T fails only where the caller uses the value.
        return result as T
    }
}
