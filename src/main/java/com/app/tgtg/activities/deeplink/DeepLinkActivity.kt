package com.app.tgtg.activities.deeplink

import u4.BaseActivity

/** Opens the screen a deep link names. */
class DeepLinkActivity : BaseActivity() {
    override fun inject() = Unit
}
