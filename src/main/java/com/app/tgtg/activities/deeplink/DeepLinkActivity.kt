package com.app.tgtg.activities.deeplink

import androidx.activity.viewModels
import deeplinks.DeepLinkHandler
import app.injection.activities.BaseInjectedActivity

/** Opens the screen a deep link names. */
class DeepLinkActivity : BaseInjectedActivity(2) {
    val viewModel: Lazy<DeepLinkHandler> = viewModels()

}
