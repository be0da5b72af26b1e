/*
 * Sets up the app when its process starts. It publishes itself as the instance, initialises the
 * settings, builds the dependency module, and then builds the application scope from that module.
 * The instance is set first, so code run while the graph is being built can already reach it.
 */
package com.app.tgtg

import android.app.Application
import app.di.AppModule
import app.di.ApplicationScope
import app.network.serialization.NetworkModule
import holders.ContextHolder
import modules.ProvidersModule
import settings.AppSettings

/** The app's start: the manifest names it, and it builds the app-wide dependency graph. */
class App : Application() {
    lateinit var appModule: AppModule
        private set
    lateinit var applicationScope: ApplicationScope
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppSettings.init(this)
        appModule = AppModule(ContextHolder(this), ProvidersModule(), ProvidersModule(), ProvidersModule(), ProvidersModule(), NetworkModule())
        applicationScope = ApplicationScope(appModule)
    }

    companion object {
        /** The running app, for the code the DI graph hands nothing. */
        lateinit var instance: App
            private set
    }
}
