package com.app.tgtg.activities.deeplink

import androidx.activity.viewModels
import deeplinks.DeepLinkHandler
import u4.BaseActivity

/** Opens the screen a deep link names. */
class DeepLinkActivity : BaseActivity() {
    val viewModel: Lazy<DeepLinkHandler> = viewModels()

    override fun inject() = Unit
}
