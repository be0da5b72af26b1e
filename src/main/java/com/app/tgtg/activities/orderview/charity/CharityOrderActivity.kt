package com.app.tgtg.activities.orderview.charity

import E7.ExperimentConfig
import timelinedata.TimelineCache
import u4.BaseActivity

/** An order's screen. */
open class CharityOrderActivity : BaseActivity() {
    lateinit var locationFactory: TimelineCache
    lateinit var experimentConfig: ExperimentConfig

    override fun inject() = Unit
}
