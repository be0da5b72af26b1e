package com.app.tgtg.activities.login.email

import android.os.Bundle
import androidx.activity.viewModels
import app.injection.activities.BaseInjectedActivity
import databinding.ActivityEmailCodeAccessBinding
import edgetoedge.EdgeToEdgeHelper
import login.LoginViewModel

/** Second step of the email login: the user types the code the server emailed to them. */
class EmailCodeAccessActivity : BaseInjectedActivity(12) {
    val viewModel: LoginViewModel by viewModels()
    var binding: ActivityEmailCodeAccessBinding? = null
    var failedAttempts = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailCodeAccessBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        EdgeToEdgeHelper.setup(this)
        viewModel.email = intent.getStringExtra(EXTRA_EMAIL)
    }

    companion object {
        const val EXTRA_EMAIL = "email"
    }
}
