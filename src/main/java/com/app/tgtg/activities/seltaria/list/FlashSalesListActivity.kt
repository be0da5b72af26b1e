package com.app.tgtg.activities.seltaria.list

import J7.ConfigReader
import app.injection.activities.BaseInjectedActivity

class FlashSalesListActivity : BaseInjectedActivity(6) {
    lateinit var configReader: ConfigReader
}
