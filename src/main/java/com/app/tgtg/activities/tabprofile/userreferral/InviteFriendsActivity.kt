package com.app.tgtg.activities.tabprofile.userreferral

import androidx.activity.viewModels
import referral.ReferralShareHelper
import referral.SharingService

/** Invite friends, opened with where it was opened from. */
class InviteFriendsActivity : u4.BaseActivity() {
    private val model: ReferralShareHelper by viewModels()
    val sharingService = SharingService()

    override fun inject() = Unit

    fun getViewModel() = model
}
