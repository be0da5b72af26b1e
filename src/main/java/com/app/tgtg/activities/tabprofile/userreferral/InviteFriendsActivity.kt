/*
 * Shows the user's referral code under a titled toolbar and shares it when the share button is
 * tapped. The code and link both come from one activity-scoped view model, the same instance
 * getViewModel returns.
 */
package com.app.tgtg.activities.tabprofile.userreferral

import android.os.Bundle
import androidx.activity.viewModels
import app.ui.listeners.ActionCallback
import com.app.tgtg.R
import databinding.ActivityInviteFriendsBinding
import referral.InviteFriendsViewModel
import referral.SharingService

/** Shows the user's referral code and shares it with its link; opened with where it was opened from. */
class InviteFriendsActivity : u4.BaseActivity() {
    /**
     * The viewModels delegate creates the model on first access and keeps it across configuration
     * changes.
     */
    private val model: InviteFriendsViewModel by viewModels()
    val sharingService = SharingService()

    /**
     * Nothing is injected; the view model comes from the delegate above.
     */
    override fun inject() = Unit

    fun getViewModel() = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityInviteFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.titleText.setText(R.string.invite_friends_share)
        binding.toolbar.backButton.setOnClickListener { finish() }
        // The code is read once at creation and captured by the share listener, while the link is
        // read from the model at each tap.
        val code = model.referralCode()
        binding.codeText.text = code
        binding.shareButton.setOnClickListener { ActionCallback(14, this, code).invoke(model.referralLink()) }
    }
}
