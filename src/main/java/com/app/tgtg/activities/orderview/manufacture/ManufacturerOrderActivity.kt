package com.app.tgtg.activities.orderview.manufacture

import app.injection.activities.BaseInjectedActivity
import timelinedata.TimelineCache

class ManufacturerOrderActivity : BaseInjectedActivity(20) {
    lateinit var locationFactory: TimelineCache
}
