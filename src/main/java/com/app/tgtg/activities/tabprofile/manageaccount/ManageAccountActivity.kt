/*
 * Hosts the Compose account-management screen with an activity-scoped ManageAccountViewModel. The
 * screen's own back action goes through the same callback registered with the back dispatcher, so
 * both back paths run the same handling.
 */
package com.app.tgtg.activities.tabprofile.manageaccount

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.voucher.ui.BaseActivity
import callbacks.BackPressedHandler
import com.app.tgtg.R
import profileedit.ManageAccountViewModel
import views.setWindowColor

class ManageAccountActivity : BaseActivity(14) {

    private val viewModel: ManageAccountViewModel by viewModels()
    private val backPressedCallback = BackPressedHandler(this, 16)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setWindowColor(this, R.color.grey_background, true)

        // Registered before setContent, so the callback is in place before the screen can trigger
        // it.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        setupBaseActivity()

        setContent {
            ManageAccountScreen(
                viewModel = viewModel,
                onBackPressed = { backPressedCallback.handleOnBackPressed() }
            )
        }
    }
}
