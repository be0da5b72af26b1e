package com.app.tgtg.activities.itemview

import F7.ShareIntentBuilder
import J7.ConfigReader
import app.injection.activities.BaseInjectedActivity
import timelinedata.TimelineCache

class ItemViewActivity : BaseInjectedActivity(8) {
    lateinit var configReader: ConfigReader
    lateinit var shareIntentBuilder: ShareIntentBuilder
    lateinit var locationFactory: TimelineCache
}
