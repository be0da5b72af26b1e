/*
 * Acts as a trampoline. It parses the launching intent's data as a deep link and opens that link's
 * screen, or opens the start screen when there is no data or parsing gives null. It then finishes
 * at once, so it never stays open.
 */
package com.app.tgtg.activities.deeplink

import android.os.Bundle
import androidx.activity.viewModels
import deeplinks.DeepLinkViewModel
import deeplink.DeepLink
import navigation.Navigation
import app.injection.activities.BaseInjectedActivity

/** Opens the screen a deep link names (an unknown link opens the start screen), then closes. */
class DeepLinkActivity : BaseInjectedActivity(2) {
    val viewModel: Lazy<DeepLinkViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent.data?.let { DeepLink.parse(it) }
        if (link != null) link.open(this) else Navigation(this).apply { clearStack = false }.navigate()
        finish()
    }
}
