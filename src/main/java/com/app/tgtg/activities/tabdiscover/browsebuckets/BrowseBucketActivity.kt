package com.app.tgtg.activities.tabdiscover.browsebuckets

import J7.ConfigReader
import app.injection.activities.BaseInjectedActivity

/** All of a Discover bucket's items, opened with FILLER_TYPE, DISPLAY_TYPE and TITLE. */
class BrowseBucketActivity : BaseInjectedActivity(24) {
    lateinit var configReader: ConfigReader
}
