package com.app.tgtg.activities.tabdiscover.browsebuckets

import J7.ConfigReader
import app.injection.activities.BaseInjectedActivity

class BrowseBucketActivity : BaseInjectedActivity(24) {
    lateinit var configReader: ConfigReader
}
