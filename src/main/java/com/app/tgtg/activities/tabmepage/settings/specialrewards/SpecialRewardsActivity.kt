/*
 * Hosts the special rewards Compose screen in an activity with a white window. The system back
 * press and the screen's own back action both just finish the activity. The view model loads again
 * on every resume while the device is online, and a short no-internet toast is shown instead when
 * it is not.
 */
package com.app.tgtg.activities.tabmepage.settings.specialrewards

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import quiz.SpecialRewardsViewModel
import extensions.isOnline
import views.setWindowColor
import app.voucher.ui.BaseActivity
import com.app.tgtg.R

class SpecialRewardsActivity : BaseActivity(4) {
    val viewModel by viewModels<SpecialRewardsViewModel> { defaultViewModelProviderFactory }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setWindowColor(this, R.color.colorWhite, true)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        setupBaseActivity()
        setContent {
            SpecialRewards(context = this, onNavigateBack = { finish() })
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, not only after creation, so coming back to the screen starts
        // another load; when offline, the load is skipped for that resume.
        if (isOnline())
            viewModel.load()
        else
            Toast.makeText(this, getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show()
    }

}
