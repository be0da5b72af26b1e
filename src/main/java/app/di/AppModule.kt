package app.di

import app.network.serialization.NetworkModule
import work.NetworkClient
import navigation.AppScheduler
import repository.UserRepository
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
    val settings: NetworkModule
) : PaymentSerializerN, SerializerProviderR, PaymentSerializerT2, AppEntryPoint, SingletonEntryPoint, ActivityRetainedSource, ServiceSource, ComponentMarker {
    val self: AppModule
        get() = this

    /**
     * Each initializer receives `this` while construction is still running, so fields declared
     * further down are still unassigned at that moment. The indexes are not in numeric order.
     * Moving a line changes only when its field is created, not the index it carries.
     */
    val jsonHelperProvider: Provider<Json> = CachedProvider.of(PaymentSerializerH(this, 5))
    val settingsStoreProvider: Provider<SettingsStore> = CachedProvider.of(PaymentSerializerH(this, 4))
    val libFileProvider: Provider<LibFile> = CachedProvider.of(PaymentSerializerH(this, 7))
    val preferenceStoreProvider: Provider<PreferenceStore> = CachedProvider.of(PaymentSerializerH(this, 6))
    val deviceInfoProvider: Provider<DeviceInfo> = CachedProvider.of(PaymentSerializerH(this, 8))
    val localeProviderProvider: Provider<LocaleProvider> = CachedProvider.of(PaymentSerializerH(this, 3))
    val securePreferencesProvider: Provider<SecureStorage> = CachedProvider.of(PaymentSerializerH(this, 2))
    @JvmField val configStoreLazy: Provider<ConfigStore> = CachedProvider.of(PaymentSerializerH(this, 1))
    val apiServiceProvider: Provider<ApiService> = CachedProvider.of(PaymentSerializerH(this, 10))
    val profileApiProvider: Provider<ProfileApi> = CachedProvider.of(PaymentSerializerH(this, 12))
    val storageServiceProvider: Provider<StorageService> = CachedProvider.of(PaymentSerializerH(this, 14))
    val storageCacheProvider: Provider<StorageCache> = CachedProvider.of(PaymentSerializerH(this, 15))
    val imageLoaderProvider: Provider<ImageLoader> = CachedProvider.of(PaymentSerializerH(this, 16))
    val snapshotStoreProvider: Provider<SnapshotStore> = CachedProvider.of(PaymentSerializerH(this, 17))
    val consentStoreProvider: Provider<ConsentStore> = CachedProvider.of(PaymentSerializerH(this, 19))
    val notificationSettingsProvider: Provider<NotificationSettings> = CachedProvider.of(PaymentSerializerH(this, 20))
    val permissionCheckerProvider: Provider<PermissionChecker> = CachedProvider.of(PaymentSerializerH(this, 18))
    val fileStoreProvider: Provider<FileStore> = CachedProvider.of(PaymentSerializerH(this, 21))
    @JvmField val configReaderProvider: Provider<ConfigReader> = CachedProvider.of(PaymentSerializerH(this, 13))
    val database: Provider<LocalDatabase> = CachedProvider.of(PaymentSerializerH(this, 22))
    @JvmField val userRepositoryProvider: Provider<UserRepository> = CachedProvider.of(PaymentSerializerH(this, 11))
    @JvmField val eventTrackingManagerProvider: Provider<EventTrackingManager> = CachedProvider.of(PaymentSerializerH(this, 24))
    @JvmField val experimentConfigProvider: Provider<ExperimentConfig> = CachedProvider.of(PaymentSerializerH(this, 23))
    val configRepositoryProvider: Provider<ConfigRepository> = CachedProvider.of(PaymentSerializerH(this, 26))
    val accountManagerProvider: Provider<AccountManager> = CachedProvider.of(PaymentSerializerH(this, 25))
    val messageRepositoryProvider: Provider<MessageRepository> = CachedProvider.of(PaymentSerializerH(this, 28))
    val contactRepositoryProvider: Provider<ContactRepository> = CachedProvider.of(PaymentSerializerH(this, 27))
    val notificationStoreProvider: Provider<NotificationStore> = CachedProvider.of(PaymentSerializerH(this, 29))
    val mediaStoreProvider: Provider<MediaStore> = CachedProvider.of(PaymentSerializerH(this, 9))
    /**
     * Indexes 0, 30 and 31 are built through PaymentSerializerH wrapped by CachedProvider.of,
     * like the fields around them.
     */
    @JvmField val serializerProviderLazy: Provider<SerializerProviderA> = CachedProvider.of(PaymentSerializerH(this, 0))
    val idsStringProvider: Provider<String> = CachedProvider.of(PaymentSerializerH(this, 30))
    val provider31: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 31))
    val provider32: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 32))
    val provider33: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 33))
    val provider34: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 34))
    val provider35: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 35))
    val provider37: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 37))
    val provider36: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 36))
    val provider38: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 38))
    val provider39: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 39))
    val provider41: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 41))
    val provider40: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 40))
    val provider42: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 42))
    val provider43: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 43))
    val provider44: Provider<Any> = CachedProvider.of(PaymentSerializerH(this, 44))

    companion object {
        @JvmStatic
        fun provideAnalyticsSender(module: app.di.AppModule): AnalyticsSender {
            // The cast throws ClassCastException if the database field yields anything other than
            // LocalDatabase. The navigation helper and feature toggle providers below repeat these
            // exact steps against the same database field.
            val _db = module.database.get() as LocalDatabase
            module.dependencyE // the module's provider is inlined; only the module reference remains

            val instance = _db.analyticsSender()
            util.IteratorUtils.checkNotNull(instance)
            return instance
        }

        @JvmStatic
        fun provideNavigationHelper(module: app.di.AppModule): NavigationHelper {
            val _db = module.database.get() as LocalDatabase
            module.dependencyE // the module's provider is inlined; only the module reference remains

            val instance = _db.navigationHelper()
            util.IteratorUtils.checkNotNull(instance)
            return instance
        }

        @JvmStatic
        fun provideFeatureToggles(module: app.di.AppModule): FeatureToggles {
            val _db = module.database.get() as LocalDatabase
            module.dependencyE // the module's provider is inlined; only the module reference remains

            val instance = _db.featureToggles()
            util.IteratorUtils.checkNotNull(instance)
            return instance
        }

        @JvmStatic
        fun provideSessionDao(module: app.di.AppModule): SessionDao = util.IteratorUtils.checkNotNull(module.database.get().sessionDao())

        @JvmStatic
        fun provideLocationDao(module: app.di.AppModule): LocationDao = util.IteratorUtils.checkNotNull(module.database.get().locationDao())

        @JvmStatic
        fun provideBackupDao(module: app.di.AppModule): BackupDao = util.IteratorUtils.checkNotNull(module.database.get().backupDao())

        @JvmStatic
        fun provideAppScheduler(module: app.di.AppModule): AppScheduler {
            // A new AppScheduler is built on every call around whatever the userRepositoryProvider field (index
            // 11) returns. That value is cast to UserRepository.
            return AppScheduler(module.userRepositoryProvider.get() as UserRepository)
        }

        @JvmStatic
        fun provideNotificationManager(module: app.di.AppModule): NotificationManagerCompat {
            // Both context-based providers read the context and pass it through checkNotNull
            // before handing it to the platform factory.
            val _context = module.contextHolder.context
            util.IteratorUtils.checkNotNull(_context)
            module.dependencyD // the module's provider is inlined; only the module reference remains

            val compat = NotificationManagerCompat.from(_context)
            util.IteratorUtils.checkNotNull(compat)
            return compat
        }

        @JvmStatic
        fun provideNetworkClient(factory: app.di.AppModule): NetworkClient {
            val _context = factory.contextHolder.context
            util.IteratorUtils.checkNotNull(_context)
            factory.dependencyD // the module's provider is inlined; only the module reference remains

            val instance = NetworkClient.getInstance(_context)
            util.IteratorUtils.checkNotNull(instance)
            return instance
        }
    }
}
