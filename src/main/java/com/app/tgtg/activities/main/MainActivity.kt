package com.app.tgtg.activities.main

import J7.ConfigStore
import android.os.Bundle
import app.injection.activities.BaseInjectedActivity
import com.app.tgtg.R

/** The launcher: hosts the Discover tab. */
class MainActivity : BaseInjectedActivity(16) {
    lateinit var configStore: ConfigStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
