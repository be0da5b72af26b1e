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
import databinding.MagicBagItemBinding
import settings.AppSettings
import preferences.putBooleanPreference
import viewmodel.EmailAccessViewModel
import analytics.AnalyticsEvent
import kotlinx.coroutines.launch

class EmailAccessActivity : BaseInjectedActivity(11) {
    private val viewModel: EmailAccessViewModel by viewModels()
    private var binding: MagicBagItemBinding? = null
    /**
     * Starts disabled. It is enabled only by handleDisplayTypeChange, so back does nothing special
     * until the first displayType value arrives.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MagicBagItemBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        EdgeToEdgeHelper.setup(this)
        // The signup button is enabled only while the checkbox is checked.
        binding!!.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding!!.btnSignup.isEnabled = isChecked
        }

        viewModel.displayType.observe(this) { handleDisplayTypeChange(it) }
        viewModel.state.observe(this) { handleScreenState(it) }

        if (AppSettings.appsettings.getBoolean("partnerLoginOngoing", false)) {
            AppSettings.appsettings.putBooleanPreference("partnerLoginOngoing", false)
        }
        this@EmailAccessActivity.window.setWindowColor(this@EmailAccessActivity, R.color.gray0, true)

        lifecycleScope.launch {
            EdgeToEdgeHelper.insets.collect {
                // Only the top and bottom insets are applied. Horizontal padding is always zero.
                binding!!.root.updatePadding(0, it.first.top, 0, it.first.bottom)
            }
        }
        binding!!.btnSignup.setOnSingleClickListener {
            onSignupButtonClicked()
        }
        binding!!.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Puts the cursor after the last character when the field gains focus. A null text
                // leaves the selection unchanged.
                binding!!.emailInput.text?.length?.let {
                    binding!!.emailInput.setSelection(it)
                }
            }
        }
        binding!!.btnBack.setOnSingleClickListener {
            handleBack()
        }
        viewModel.trackScreen(AnalyticsEvent.SCREEN_LANDING_EMAIL, null)
    }

    override fun onDestroy() {
        // Unregisters the callback from the dispatcher when the activity is destroyed.
        onBackPressedCallback.remove()
        super.onDestroy()
    }

    private fun handleBack() {
        viewModel.setEditionModeEnabled(false)
    }

    private fun handleDisplayTypeChange(displayType: DisplayType) {
        val isContentDisplayed = displayType == DisplayType.CONTENT
        // On the CONTENT display type the callback is off and system back takes its default
        // action. On any other type back is intercepted and only turns edit mode off.
        onBackPressedCallback.isEnabled = !isContentDisplayed
    }

    private fun onSignupButtonClicked() {
        // Hides any earlier error before the new submission is validated.
        binding!!.errorView.isVisible = false
        viewModel.validateAndSubmit(binding!!.emailInput.text.toString())
    }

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
        when (state) {
            is EmailAccessUiState.LoginLoading -> {
                binding!!.emailSignupLoader.visibility = View.VISIBLE
                binding!!.emailSignupLoader.setState(TgtgLoaderState.WhiteBackgroundRunning())
            }

            // Success and failure only swap the animation. The loader keeps the visibility it was
            // given by LoginLoading.
            EmailAccessUiState.LoginSuccess -> {
                binding!!.emailSignupLoader.setState(TgtgLoaderState.SuccessAnimation)
            }

            EmailAccessUiState.LoginFailed -> {
                binding!!.emailSignupLoader.setState(TgtgLoaderState.FailureAnimation)
            }

            EmailAccessUiState.Init -> {
                // INVISIBLE rather than GONE keeps the loader's layout space, so nearby views do
                // not shift.
                binding!!.emailSignupLoader.visibility = View.INVISIBLE
            }

            EmailAccessUiState.SubmitError -> {
                binding!!.emailSignupLoader.visibility = View.INVISIBLE
            }
        }
    }
}
