package com.app.tgtg.activities.login.optin

import android.os.Bundle
import u4.BaseActivity
import databinding.ActivityOptInBinding

/** The notification opt-in screen of the login flow. */
class OptInActivity : BaseActivity() {
    override fun inject() = Unit

    var binding: ActivityOptInBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptInBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
    }
}
