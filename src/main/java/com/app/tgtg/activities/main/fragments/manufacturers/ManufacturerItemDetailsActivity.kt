package com.app.tgtg.activities.main.fragments.manufacturers

import F7.ShareIntentBuilder
import app.injection.activities.BaseInjectedActivity

/** A manufacturer item's screen (opened as openItemView opens item screens). */
class ManufacturerItemDetailsActivity : BaseInjectedActivity(17) {
    lateinit var shareIntentBuilder: ShareIntentBuilder

}
