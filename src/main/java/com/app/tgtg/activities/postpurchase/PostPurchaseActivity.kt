package com.app.tgtg.activities.postpurchase

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.injection.activities.BaseInjectedActivity
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import databinding.ExplanationBinding
import importing.PostPurchaseViewModel

/** Steps after a purchase: a donation shows its success screen, an order the notification and phone prompts. */
class PostPurchaseActivity : BaseInjectedActivity(22) {
    private val viewModel: PostPurchaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            show(if (intent.getBooleanExtra("isDonation", false)) DonationSuccessFragment() else NotificationExplanationFragment())
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    suspend fun observeNotificationExplanation(fragment: Fragment) {
        viewModel.events.collect {
            // Enable has launched the permission request by now; either answer moves on.
            if (it == AnalyticsEvent.SCREEN_PUSH_NOTIFICATION_ENABLE || it == AnalyticsEvent.SCREEN_PUSH_NOTIFICATION_NOT_NOW) {
                show(PhoneExplanationFragment())
            }
        }
    }

    suspend fun observePhoneExplanation(binding: ExplanationBinding) {
        viewModel.events.collect {
            when (it) {
                AnalyticsEvent.SCREEN_PHONE_NUMBER_VERIFY -> show(PhonePromptFragment())
                AnalyticsEvent.SCREEN_PHONE_NUMBER_NOT_NOW -> finish()
                else -> {}
            }
        }
    }
}
