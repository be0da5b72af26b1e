package com.app.tgtg.activities.orderview.charity

import E7.ExperimentConfig
import app.injection.activities.BaseInjectedActivity
import timelinedata.TimelineCache

class CharityOrderActivity : BaseInjectedActivity(19) {
    lateinit var locationFactory: TimelineCache
    lateinit var experimentConfig: ExperimentConfig
}
