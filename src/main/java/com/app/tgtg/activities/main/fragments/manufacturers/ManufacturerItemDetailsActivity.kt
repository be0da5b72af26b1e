package com.app.tgtg.activities.main.fragments.manufacturers

import F7.ShareIntentBuilder
import u4.BaseActivity

/** A manufacturer item's screen (opened as openItemView opens item screens). */
class ManufacturerItemDetailsActivity : BaseActivity() {
    lateinit var shareIntentBuilder: ShareIntentBuilder

    override fun inject() = Unit
}
