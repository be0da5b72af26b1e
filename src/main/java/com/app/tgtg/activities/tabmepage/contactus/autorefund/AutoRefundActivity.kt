/*
 * Lets the user request one of two refund types and closes the screen once the view model reports
 * the refund completed, or when back is pressed. Taps only forward a refund type to the view
 * model. The result comes back through three observed streams: loading disables both buttons,
 * completion finishes the activity, and an error re-enables the buttons.
 */
package com.app.tgtg.activities.tabmepage.contactus.autorefund

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.app.tgtg.model.remote.support.RefundType
import databinding.ActivityAutoRefundBinding
import accountsync.AutoRefundViewModel
import tracking.ImpactTracker
import app.injection.activities.BaseInjectedActivity

class AutoRefundActivity : BaseInjectedActivity(26) {
    private val viewModel: AutoRefundViewModel by viewModels()

    private lateinit var binding: ActivityAutoRefundBinding
    lateinit var helper: ImpactTracker

    private val extras by lazy { intent.extras }

    /**
     * Enabled from creation, so system back always finishes the activity. It is registered without
     * a lifecycle owner and so is removed by hand in onDestroy.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAutoRefundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // refundButton requests the BUSINESS type and upsellPositive requests the USER type, and
        // both go through autoRefund.
        binding.refundButton.setOnClickListener {
            autoRefund(RefundType.BUSINESS)
        }

        binding.upsellPositive.setOnClickListener {
            autoRefund(RefundType.USER)
        }

        // While loading is true both buttons are disabled, so a second request cannot be tapped in
        // while one is pending.
        viewModel.isLoading.observe(this) {
            binding.refundButton.isEnabled = !it
            binding.upsellPositive.isEnabled = !it
        }

        viewModel.refundCompleted.observe(this) {
            finish()
        }

        // An error only restores the buttons and leaves the activity open, so the user can tap
        // again to retry.
        viewModel.errorEvent.observe(this) {
            binding.refundButton.isEnabled = true
            binding.upsellPositive.isEnabled = true
        }

        setupInsets()
    }

    fun autoRefund(type: RefundType) {
        viewModel.requestRefund(type)
    }

    override fun onDestroy() {
        super.onDestroy()

        // This removal is needed because the callback was added without a lifecycle owner, so the
        // dispatcher would otherwise keep it.
        onBackPressedCallback.remove()
    }
}
