/*
 * Runs an email sign-up screen that is driven by a LoginViewModel. onCreate inflates the binding,
 * wires listeners and observes four LiveData streams; navigation and login-result events go to
 * EmailAccessClickHandler. Screen states toggle the error view, the input background and the
 * loader, while the display type decides whether back presses are intercepted. The binding is set
 * only in onCreate, and the listeners and updateErrorState dereference it with !!, so they must
 * not run before that.
 */
package com.app.tgtg.activities.login.email

import common.DisplayType
import edgetoedge.EdgeToEdgeHelper
import utils.getDrawableCompat
import views.setOnSingleClickListener
import views.setWindowColor
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.R
import app.injection.activities.BaseInjectedActivity
import databinding.ActivityEmailAccessBinding
import settings.AppSettings
import calmetia.analytics.CalmeTiaUtils
import login.LoginViewModel
import analytics.AnalyticsEvent
import kotlinx.coroutines.launch
import watchers.EmailAccessClickHandler

class EmailAccessActivity : BaseInjectedActivity(11) {
    val viewModel: LoginViewModel by viewModels()
    var binding: ActivityEmailAccessBinding? = null
    /**
     * Starts disabled, so back navigation works as normal until handleDisplayTypeChange enables it
     * for any display type other than CONTENT; back then turns off edition mode instead.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailAccessBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        EdgeToEdgeHelper.setup(this)
        // Sign-up is enabled only while the checkbox is checked, updated on each change.
        binding!!.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding!!.btnSignup.isEnabled = isChecked
        }

        viewModel.displayType.observe(this) { handleDisplayTypeChange(it) }
        viewModel.state.observe(this) { handleScreenState(it) }
        // Each source builds its own handler with a different integer: 0 for navigation, 1 for
        // login results, 2 for sign-up and 3 for the back button.
        viewModel.navigationEvent.observe(this) { EmailAccessClickHandler(this, 0).invoke(it) }
        viewModel.loginResult.observe(this) { EmailAccessClickHandler(this, 1).invoke(it) }

        // Reaching this screen resets the partnerLoginOngoing flag; it is written only when it is
        // currently true.
        if (AppSettings.appsettings.getBoolean("partnerLoginOngoing", false)) {
            CalmeTiaUtils.putBooleanPreference(AppSettings.appsettings, "partnerLoginOngoing", false)
        }
        this@EmailAccessActivity.window.setWindowColor(this@EmailAccessActivity, R.color.gray0, true)

        // Each insets emission reapplies the top and bottom system-bar insets as root padding;
        // collection runs in lifecycleScope, so it ends with the activity.
        lifecycleScope.launch {
            EdgeToEdgeHelper.insets.collect {
                binding!!.root.updatePadding(0, it.first.top, 0, it.first.bottom)
            }
        }
        binding!!.btnSignup.setOnSingleClickListener {
            onSignupButtonClicked()
        }
        binding!!.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // When the field gains focus, the cursor moves to the end of any existing text; a
                // null text skips this.
                binding!!.emailInput.text?.length?.let {
                    binding!!.emailInput.setSelection(it)
                }
            }
        }
        binding!!.btnBack.setOnSingleClickListener {
            EmailAccessClickHandler(this, 3).invoke(it)
        }
        viewModel.trackScreen(AnalyticsEvent.SCREEN_LANDING_EMAIL, null)
    }

    override fun onDestroy() {
        // Detaches the callback from the dispatcher before the activity is torn down.
        onBackPressedCallback.remove()
        super.onDestroy()
    }

    private fun handleBack() {
        viewModel.setEditionModeEnabled(false)
    }

    private fun handleDisplayTypeChange(displayType: DisplayType) {
        val isContentDisplayed = displayType == DisplayType.CONTENT
        onBackPressedCallback.isEnabled = !isContentDisplayed
    }

    private fun onSignupButtonClicked() {
        // Hides any earlier error before a new submission, so a stale message does not stay
        // visible during the request.
        binding!!.errorView.isVisible = false
        EmailAccessClickHandler(this, 2).invoke(null)
    }

    /**
     * SubmitError shows the error and leaves the loader untouched; every other state first clears
     * the error and then updates the loader.
     */
    private fun handleScreenState(state: EmailAccessUiState) {
        when (state) {
            EmailAccessUiState.SubmitError -> updateErrorState(true)
            else -> {
                updateErrorState(false)
                updateLoaderVisibility(state)
            }
        }
    }

    fun updateErrorState(showError: Boolean) {
        if (showError) {
            binding!!.errorView.isVisible = true
            binding!!.emailInput.background = getDrawableCompat(R.drawable.input_background_error)
        } else {
            binding!!.errorView.isVisible = false
            binding!!.emailInput.background = getDrawableCompat(R.drawable.input_background)
        }
    }

    private fun updateLoaderVisibility(state: EmailAccessUiState) {
        // Only LoginLoading makes the loader visible. Success and failure change just the
        // animation and keep the visibility that loading set, while Init hides the loader.
        when (state) {
            is EmailAccessUiState.LoginLoading -> {
                binding!!.emailSignupLoader.visibility = View.VISIBLE
                binding!!.emailSignupLoader.setState(TgtgLoaderState.WhiteBackgroundRunning())
            }

            EmailAccessUiState.LoginSuccess -> {
                binding!!.emailSignupLoader.setState(TgtgLoaderState.SuccessAnimation)
            }

            EmailAccessUiState.LoginFailed -> {
                binding!!.emailSignupLoader.setState(TgtgLoaderState.FailureAnimation)
            }

            EmailAccessUiState.Init -> {
                binding!!.emailSignupLoader.visibility = View.INVISIBLE
            }

            EmailAccessUiState.SubmitError -> {
                binding!!.emailSignupLoader.visibility = View.INVISIBLE
            }
        }
    }
}
