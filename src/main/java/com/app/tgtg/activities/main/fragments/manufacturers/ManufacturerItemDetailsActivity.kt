package com.app.tgtg.activities.main.fragments.manufacturers

import F7.ShareIntentBuilder
import app.injection.activities.BaseInjectedActivity

class ManufacturerItemDetailsActivity : BaseInjectedActivity(17) {
    lateinit var shareIntentBuilder: ShareIntentBuilder
}
