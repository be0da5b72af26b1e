package com.app.tgtg.activities.seltaria.list

import J7.ConfigReader
import u4.BaseActivity

/** The flash-sale list (opened with "FILLER_TYPE", "DISPLAY_TYPE" and "TITLE"). */
class FlashSalesListActivity : BaseActivity() {
    lateinit var configReader: ConfigReader

    override fun inject() = Unit
}
