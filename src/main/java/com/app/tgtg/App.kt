package com.app.tgtg

import android.app.Application

/** The app's start: the manifest names it, and it builds the app-wide dependency graph. */
class App : Application()
