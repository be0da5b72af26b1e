/*
 * Hosts the voucher Compose screen and hands it this activity's vouchers view model. The activity
 * finishes on either the system back press or the screen's back action. The content is set before
 * the window colour and the base setup are applied.
 */
package com.app.tgtg.activities.tabmepage.settings.vouchers

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import invites.VouchersViewModel
import views.setWindowColor
import app.voucher.ui.BaseActivity
import com.app.tgtg.R

class VoucherActivity : BaseActivity(5) {
    private val viewModel by viewModels<VouchersViewModel> { defaultViewModelProviderFactory }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        setContent {
            VoucherScreen(context = this, viewModel = viewModel, onNavigateBack = { finish() })
        }
        window.setWindowColor(this, R.color.colorWhite, true)
        setupBaseActivity()
    }

    companion object {
        /**
         * Lets outside code reach the private view model of a given voucher activity instance.
         */
        fun getViewModel(activity: VoucherActivity) = activity.viewModel
    }
}
