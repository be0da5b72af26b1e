package com.app.tgtg.activities.orderview.surprisebag

import E7.ExperimentConfig
import F7.ShareIntentBuilder
import app.injection.activities.BaseInjectedActivity
import timelinedata.TimelineCache

class SurpriseBagOrderActivity : BaseInjectedActivity(21) {
    lateinit var locationFactory: TimelineCache
    lateinit var experimentConfig: ExperimentConfig
    lateinit var shareIntentBuilder: ShareIntentBuilder
}
