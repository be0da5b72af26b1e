package com.app.tgtg

import android.app.Application
import settings.AppSettings

/** The app's start: the manifest names it, and it builds the app-wide dependency graph. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppSettings.init(this)
    }
}
