package com.app.tgtg.activities.tabmepage.settings.claimedvouchers

import android.os.Bundle
import androidx.activity.viewModels
import app.voucher.ui.VoucherClickListener
import app.voucher.ui.VoucherViewModel
import databinding.ActivityVoucherClaimedBinding

/** Tells the user a voucher was claimed; continues to the app or opens the referral terms. */
class VoucherClaimedActivity : u4.BaseActivity() {
    val viewModel: VoucherViewModel by viewModels()

    override fun inject() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVoucherClaimedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.continueButton.setOnClickListener(VoucherClickListener(this, 0))
        binding.termsButton.setOnClickListener(VoucherClickListener(this, 1))
    }
}
