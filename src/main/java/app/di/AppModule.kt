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
import org.bouncycastle.jcajce.provider.digest.a_2
import com.app.tgtg.gateway.local.LocalDatabase
import androidx.core.app.NotificationManagerCompat

/**
 * Holds the app-wide provider fields, each built from this instance and an integer index. The
 * companion providers read contextHolder, database, apiClient and the D and E module fields from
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
    val provider5 = a_2.s(this, 5)
    val provider4 = a_2.s(this, 4)
    val provider7 = a_2.s(this, 7)
    val provider6 = a_2.s(this, 6)
    val provider8 = a_2.s(this, 8)
    val provider3 = a_2.s(this, 3)
    val secureStorageProvider = a_2.s(this, 2)
    val provider1 = a_2.s(this, 1)
    val provider10 = a_2.s(this, 10)
    val provider12 = a_2.s(this, 12)
    val provider14 = a_2.s(this, 14)
    val provider15 = a_2.s(this, 15)
    val provider16 = a_2.s(this, 16)
    val provider17 = a_2.s(this, 17)
    val provider19 = a_2.s(this, 19)
    val provider20 = a_2.s(this, 20)
    val provider18 = a_2.s(this, 18)
    val provider21 = a_2.s(this, 21)
    val provider13 = a_2.s(this, 13)
    val database = a_2.s(this, 22)
    val apiClient = a_2.s(this, 11)
    val provider24 = a_2.s(this, 24)
    val provider23 = a_2.s(this, 23)
    val provider26 = a_2.s(this, 26)
    val provider25 = a_2.s(this, 25)
    val provider28 = a_2.s(this, 28)
    val provider27 = a_2.s(this, 27)
    val provider29 = a_2.s(this, 29)
    val provider9 = a_2.s(this, 9)
    /**
     * Indexes 0, 30 and 31 are built through PaymentSerializerH wrapped by CachedProvider.of,
     * unlike the a_2.s fields around them.
     */
    val provider0 = CachedProvider.of(PaymentSerializerH(this, 0))
    val provider30 = CachedProvider.of(PaymentSerializerH(this, 30))
    val provider31 = CachedProvider.of(PaymentSerializerH(this, 31))
    val provider32 = a_2.s(this, 32)
    val provider33 = a_2.s(this, 33)
    val provider34 = a_2.s(this, 34)
    val provider35 = a_2.s(this, 35)
    val provider37 = a_2.s(this, 37)
    val provider36 = a_2.s(this, 36)
    val provider38 = a_2.s(this, 38)
    val provider39 = a_2.s(this, 39)
    val provider41 = a_2.s(this, 41)
    val provider40 = a_2.s(this, 40)
    val provider42 = a_2.s(this, 42)
    val provider43 = a_2.s(this, 43)
    val provider44 = a_2.s(this, 44)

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
        fun provideApiService(module: app.di.AppModule): AppScheduler {
            // A new AppScheduler is built on every call around whatever the apiClient field (index
            // 11) returns. That value is cast to UserRepository.
            return AppScheduler(module.apiClient.get() as UserRepository)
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
        fun provideWorkManager(factory: app.di.AppModule): NetworkClient {
            val _context = factory.contextHolder.context
            util.IteratorUtils.checkNotNull(_context)
            factory.dependencyD // the module's provider is inlined; only the module reference remains

            val instance = NetworkClient.getInstance(_context)
            util.IteratorUtils.checkNotNull(instance)
            return instance
        }
    }
}
