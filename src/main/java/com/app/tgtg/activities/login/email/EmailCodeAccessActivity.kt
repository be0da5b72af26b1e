/*
 * Runs the code step of email login. The email from the launching intent goes into the login view
 * model. The code field and buttons report to handlers chosen by kind, and the view model's
 * navigation events and login results come back through observers. Button clicks go through
 * setOnSingleClickListener; the resend button both reports its click and asks the view model to
 * send a new code.
 */
package com.app.tgtg.activities.login.email

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.injection.activities.BaseInjectedActivity
import com.airbnb.lottie.LottieCompositionFactory
import databinding.ActivityEmailCodeAccessBinding
import edgetoedge.EdgeToEdgeHelper
import kotlinx.coroutines.launch
import login.LoginViewModel
import views.setOnSingleClickListener
import watchers.AnimationResultHandler
import watchers.EmailCodeAccessClickHandler
import watchers.EmailCodeEditorActionListener
import watchers.FieldTextWatcher
import watchers.observeInsets

/** Second step of the email login: the user types the code the server emailed to them. */
class EmailCodeAccessActivity : BaseInjectedActivity(12) {
    val viewModel: LoginViewModel by viewModels()
    /**
     * Null until onCreate inflates it; every !! read assumes onCreate has already run.
     */
    var binding: ActivityEmailCodeAccessBinding? = null
    /**
     * A plain field, so it restarts at zero whenever the activity is created again.
     */
    var failedAttempts = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailCodeAccessBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        EdgeToEdgeHelper.setup(this)
        // Set before any listener can fire, so the handlers see the email. A missing extra leaves
        // it null.
        viewModel.email = intent.getStringExtra(EXTRA_EMAIL)

        val codeField = binding!!.codeField
        codeField.addTextChangedListener(FieldTextWatcher(this, 0))
        codeField.setOnEditorActionListener(EmailCodeEditorActionListener(this, codeField))
        binding!!.infoButton.setOnSingleClickListener { EmailCodeAccessClickHandler(this, 2).invoke(it) }
        binding!!.resendButton.setOnSingleClickListener { EmailCodeAccessClickHandler(this, 3).invoke(it); viewModel.resendCode() }
        binding!!.btnBack.setOnSingleClickListener { EmailCodeAccessClickHandler(this, 4).invoke(it) }
        viewModel.navigationEvent.observe(this) { EmailCodeAccessClickHandler(this, 0).invoke(it) }
        viewModel.loginResult.observe(this) { EmailCodeAccessClickHandler(this, 1).invoke(it) }

        // Lottie loads the animation from assets in the background and hands the result to the
        // handler.
        LottieCompositionFactory.fromAsset(this, "email_code.json").addListener(AnimationResultHandler(this, 0))
        // Launched in lifecycleScope, so watching the insets stops when the activity is destroyed.
        lifecycleScope.launch { observeInsets() }
    }

    companion object {
        /**
         * The extra key under which callers pass the email.
         */
        const val EXTRA_EMAIL = "email"
    }
}
