/*
 * Builds the app-wide object graph as one long-lived holder: each provider field wraps an
 * AppObjectProvider that receives this module and a fixed index, and the companion functions turn
 * fields of the module into concrete dependencies. The analytics sender, navigation helper,
 * feature toggles and the session, location and backup DAOs all come from the database field, and
 * each is passed through ProvisionChecks.requireProvided. The two context-based providers do the
 * same with contextHolder.context. Since the providers hold this same instance, its fields have to
 * be fully initialized before any get() or companion function runs.
 */
package app.di

import app.network.serialization.NetworkModule
import work.NetworkClient
import navigation.AppScheduler
import repository.UserRepository
import provision.ProvisionChecks
import serialization.PaymentSerializerT2
import serialization.SerializerProviderR
import dao.AnalyticsSender
import dao.FeatureToggles
import dao.NavigationHelper
import holders.ContextHolder
import modules.ProvidersModule
import entrypoints.AppEntryPoint
import components.SingletonEntryPoint
import managers.ActivityRetainedSource
import managers.ServiceSource
import generated.ComponentMarker
import providers.CachedProvider
import com.app.tgtg.gateway.local.LocalDatabase
import androidx.core.app.NotificationManagerCompat
import javax.inject.Provider
import kotlinx.serialization.json.Json
import storage.SettingsStore
import storage.LibFile
import prefs.PreferenceStore
import device.DeviceInfo
import locale.LocaleProvider
import J7.ConfigStore
import J7.ConfigReader
import network.ApiService
import network.ProfileApi
import storage.StorageService
import storage.StorageCache
import images.ImageLoader
import storage.SnapshotStore
import consent.ConsentStore
import notifications.NotificationSettings
import permissions.PermissionChecker
import storage.FileStore
import tracking.EventTrackingManager
import E7.ExperimentConfig
import config.ConfigRepository
import account.AccountManager
import messages.MessageRepository
import contacts.ContactRepository
import notifications.NotificationStore
import storage.MediaStore
import j7.SerializerProviderA
import storage.SecureStorage
import dao.SessionDao
import dao.LocationDao
import dao.BackupDao

/**
 * Holds the app-wide provider fields, each built from this instance and an integer index. The
 * companion providers read contextHolder, database, userRepositoryProvider and the D and E module fields from
 * it.
 */
class AppModule(
    val contextHolder: ContextHolder,
    val dependencyD: ProvidersModule,
    val dependencyF: ProvidersModule,
    val dependencyC: ProvidersModule,
    val dependencyE: ProvidersModule,
    val networkModule: NetworkModule
) : PaymentSerializerN, SerializerProviderR, PaymentSerializerT2, AppEntryPoint, SingletonEntryPoint, ActivityRetainedSource, ServiceSource, ComponentMarker {
    /**
     * Returns the receiver itself, so every read yields this same AppModule and no new object is
     * made.
     */
    val self: AppModule
        get() = this

    /**
     * Kotlin runs these initializers top to bottom, and each one hands out this before the
     * constructor has finished, so a get() made during construction would find any field declared
     * further down still null. The index is the only argument that differs between fields, so it
     * alone sets what each provider is built for. The indexes in this block run out of order (5,
     * 4, 7, 6, 8, 3, 2, 1, ...), so adding or reordering fields must keep each field paired with
     * its own number.
     */
    val jsonHelperProvider: Provider<Json> = CachedProvider.of(AppObjectProvider(this, 5))
    val settingsStoreProvider: Provider<SettingsStore> = CachedProvider.of(AppObjectProvider(this, 4))
    val libFileProvider: Provider<LibFile> = CachedProvider.of(AppObjectProvider(this, 7))
    val preferenceStoreProvider: Provider<PreferenceStore> = CachedProvider.of(AppObjectProvider(this, 6))
    val deviceInfoProvider: Provider<DeviceInfo> = CachedProvider.of(AppObjectProvider(this, 8))
    val localeProviderProvider: Provider<LocaleProvider> = CachedProvider.of(AppObjectProvider(this, 3))
    val securePreferencesProvider: Provider<SecureStorage> = CachedProvider.of(AppObjectProvider(this, 2))
    @JvmField val configStoreLazy: Provider<ConfigStore> = CachedProvider.of(AppObjectProvider(this, 1))
    val apiServiceProvider: Provider<ApiService> = CachedProvider.of(AppObjectProvider(this, 10))
    val profileApiProvider: Provider<ProfileApi> = CachedProvider.of(AppObjectProvider(this, 12))
    val storageServiceProvider: Provider<StorageService> = CachedProvider.of(AppObjectProvider(this, 14))
    val storageCacheProvider: Provider<StorageCache> = CachedProvider.of(AppObjectProvider(this, 15))
    val imageLoaderProvider: Provider<ImageLoader> = CachedProvider.of(AppObjectProvider(this, 16))
    val snapshotStoreProvider: Provider<SnapshotStore> = CachedProvider.of(AppObjectProvider(this, 17))
    val consentStoreProvider: Provider<ConsentStore> = CachedProvider.of(AppObjectProvider(this, 19))
    val notificationSettingsProvider: Provider<NotificationSettings> = CachedProvider.of(AppObjectProvider(this, 20))
    val permissionCheckerProvider: Provider<PermissionChecker> = CachedProvider.of(AppObjectProvider(this, 18))
    val fileStoreProvider: Provider<FileStore> = CachedProvider.of(AppObjectProvider(this, 21))
    @JvmField val configReaderProvider: Provider<ConfigReader> = CachedProvider.of(AppObjectProvider(this, 13))
    /**
     * The analytics sender, navigation helper, feature toggle and three DAO providers below, and
     * ScreenComponent.provideScreenContext, all call get() on this field, so what index 22 yields
     * is the source of every one of them.
     */
    val database: Provider<LocalDatabase> = CachedProvider.of(AppObjectProvider(this, 22))
    @JvmField val userRepositoryProvider: Provider<UserRepository> = CachedProvider.of(AppObjectProvider(this, 11))
    @JvmField val eventTrackingManagerProvider: Provider<EventTrackingManager> = CachedProvider.of(AppObjectProvider(this, 24))
    @JvmField val experimentConfigProvider: Provider<ExperimentConfig> = CachedProvider.of(AppObjectProvider(this, 23))
    val configRepositoryProvider: Provider<ConfigRepository> = CachedProvider.of(AppObjectProvider(this, 26))
    val accountManagerProvider: Provider<AccountManager> = CachedProvider.of(AppObjectProvider(this, 25))
    val messageRepositoryProvider: Provider<MessageRepository> = CachedProvider.of(AppObjectProvider(this, 28))
    val contactRepositoryProvider: Provider<ContactRepository> = CachedProvider.of(AppObjectProvider(this, 27))
    val notificationStoreProvider: Provider<NotificationStore> = CachedProvider.of(AppObjectProvider(this, 29))
    val mediaStoreProvider: Provider<MediaStore> = CachedProvider.of(AppObjectProvider(this, 9))
    /**
     * Indexes 0, 30 and 31 are built through AppObjectProvider wrapped by CachedProvider.of,
     * like the fields around them.
     */
    @JvmField val serializerProviderLazy: Provider<SerializerProviderA> = CachedProvider.of(AppObjectProvider(this, 0))
    /**
     * Typed Provider<String>, unlike the Provider<Any> fields after it, whose values callers have
     * to cast to the type they expect.
     */
    val androidIdProvider: Provider<String> = CachedProvider.of(AppObjectProvider(this, 30))
    val provider31: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 31))
    val provider32: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 32))
    val provider33: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 33))
    val provider34: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 34))
    val provider35: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 35))
    /**
     * Index 37 is declared before 36 here, and 41 before 40 below; each field's name still matches
     * its index, and only the order in which these initializers run differs.
     */
    val provider37: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 37))
    val provider36: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 36))
    val provider38: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 38))
    val provider39: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 39))
    val provider41: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 41))
    val provider40: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 40))
    val provider42: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 42))
    val provider43: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 43))
    val provider44: Provider<Any> = CachedProvider.of(AppObjectProvider(this, 44))

    companion object {
        @JvmStatic
        fun provideAnalyticsSender(module: app.di.AppModule): AnalyticsSender {
            // The navigation helper and feature toggle providers below repeat these exact steps
            // against the same database field.
            val _db = module.database.get()

            // The database object supplies the sender itself; requireProvided runs on it before it
            // is returned, and its return value is dropped here, unlike in the expression-bodied
            // DAO providers, which return it.
            val instance = _db.analyticsSender()
            ProvisionChecks.requireProvided(instance)
            return instance
        }

        @JvmStatic
        fun provideNavigationHelper(module: app.di.AppModule): NavigationHelper {
            val _db = module.database.get()

            val instance = _db.navigationHelper()
            ProvisionChecks.requireProvided(instance)
            return instance
        }

        @JvmStatic
        fun provideFeatureToggles(module: app.di.AppModule): FeatureToggles {
            val _db = module.database.get()

            val instance = _db.featureToggles()
            ProvisionChecks.requireProvided(instance)
            return instance
        }

        // The result of requireProvided is the return value here, so it gives back a value of its
        // argument's type (SessionDao); the location and backup providers follow the same one-line
        // form.
        @JvmStatic
        fun provideSessionDao(module: app.di.AppModule): SessionDao = ProvisionChecks.requireProvided(module.database.get().sessionDao())

        @JvmStatic
        fun provideLocationDao(module: app.di.AppModule): LocationDao = ProvisionChecks.requireProvided(module.database.get().locationDao())

        @JvmStatic
        fun provideBackupDao(module: app.di.AppModule): BackupDao = ProvisionChecks.requireProvided(module.database.get().backupDao())

        @JvmStatic
        fun provideAppScheduler(module: app.di.AppModule): AppScheduler {
            // A new AppScheduler is built on every call around whatever the userRepositoryProvider field (index
            // 11) returns.
            return AppScheduler(module.userRepositoryProvider.get())
        }

        @JvmStatic
        fun provideNotificationManager(module: app.di.AppModule): NotificationManagerCompat {
            // The context is checked with requireProvided before NotificationManagerCompat.from
            // receives it, then the compat object is checked in turn.
            val _context = module.contextHolder.context
            ProvisionChecks.requireProvided(_context)

            val compat = NotificationManagerCompat.from(_context)
            ProvisionChecks.requireProvided(compat)
            return compat
        }

        @JvmStatic
        fun provideNetworkClient(module: app.di.AppModule): NetworkClient {
            val _context = module.contextHolder.context
            ProvisionChecks.requireProvided(_context)

            // Obtains the client from NetworkClient.getInstance(_context) rather than a
            // constructor; whether repeated calls share one client is up to that method.
            val instance = NetworkClient.getInstance(_context)
            ProvisionChecks.requireProvided(instance)
            return instance
        }
    }
}
