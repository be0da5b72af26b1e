package com.app.tgtg.activities.seltaria.list

import J7.ConfigReader
import app.injection.activities.BaseInjectedActivity

/** The flash-sale list (opened with "FILLER_TYPE", "DISPLAY_TYPE" and "TITLE"). */
class FlashSalesListActivity : BaseInjectedActivity(6) {
    lateinit var configReader: ConfigReader

}
