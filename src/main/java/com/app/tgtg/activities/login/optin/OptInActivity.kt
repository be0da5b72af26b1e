package com.app.tgtg.activities.login.optin

import android.os.Bundle
import app.injection.activities.BaseInjectedActivity
import databinding.ActivityOptInBinding

/** The notification opt-in screen of the login flow. */
class OptInActivity : BaseInjectedActivity(14) {

    var binding: ActivityOptInBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptInBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
    }
}
