package com.app.tgtg.activities.main.fragments.manufacturers.about

import u4.BaseActivity

/** What manufacturer items are. */
class ManufacturerAboutActivity : BaseActivity() {
    override fun inject() = Unit
}
