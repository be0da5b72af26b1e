/*
 * Shows the settings menu, where each item hands the activity to a view model handler that carries
 * out the action. The unlocked stores item is hidden in business mode, and the version text comes
 * from the view model. The expired payment breadcrumb is re-read on every resume, so it reflects
 * changes made on screens opened from here. The back arrow and system back share one callback that
 * finishes the activity.
 */
package com.app.tgtg.activities.tabmepage.settings

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.app.tgtg.R
import databinding.ActivitySettingsBinding
import views.setOnSingleClickListener as setOnSafeClickListener
import views.setWindowColor as setSystemBarsColor
import mediapicker.SettingsMenuViewModel
import app.injection.activities.BaseInjectedActivity

class SettingsActivity : BaseInjectedActivity(27) {
    private lateinit var binding: ActivitySettingsBinding
    val viewModel: SettingsMenuViewModel by viewModels()

    private var timestamp: Long = 0L
    private var pendingCount: Int = 0

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Colours the system bars with primary_green through the aliased setWindowColor helper.
        window.setSystemBarsColor(this, R.color.primary_green, true)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        binding.topBar.tvTitle.setText(R.string.menu_setting)
        // Checked only once in onCreate, so a mode change while this screen stays open does not
        // update the item.
        binding.miUnlockedStores.visibility = if (viewModel.isBusinessMode()) View.GONE else View.VISIBLE
        binding.tvVersion.text = viewModel.getVersion()

        // Calls the callback's handler directly, so the toolbar arrow behaves exactly like system
        // back.
        binding.topBar.ibLeft.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }

        // Menu items use the aliased setOnSingleClickListener helper, while the version label
        // below uses a plain click listener.
        binding.miMyProfile.setOnSafeClickListener {
            viewModel.onMyProfileClicked(this@SettingsActivity)
        }

        binding.miPaymentCards.setOnSafeClickListener {
            viewModel.onPaymentCardsClicked(this@SettingsActivity)
        }

        binding.miVouchers.setOnSafeClickListener {
            viewModel.onVouchersClicked(this@SettingsActivity)
        }

        binding.miNotificationSettings.setOnSafeClickListener {
            viewModel.onNotificationSettingsClicked(this@SettingsActivity)
        }

        binding.miUnlockedStores.setOnSafeClickListener {
            viewModel.onUnlockedStoresClicked(this@SettingsActivity)
        }

        binding.miLogout.setOnSafeClickListener {
            viewModel.onLogoutClicked(this@SettingsActivity)
        }

        // Counts taps on the version label
        binding.tvVersion.setOnClickListener {
            timestamp = System.currentTimeMillis()
            pendingCount++
        }

        applyInsets(binding.topBar.toolbar, binding.tvVersion)
    }

    override fun onDestroy() {
        // The callback was added without a lifecycle owner, so it is removed explicitly before the
        // superclass teardown runs.
        onBackPressedCallback.remove()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Read in onResume rather than onCreate, so the breadcrumb updates after returning from
        // screens opened by the menu.
        binding.miPaymentCards.setExpiredPaymentBreadcrumb(
            viewModel.account().hasExpiredPaymentMethods
        )
    }
}
