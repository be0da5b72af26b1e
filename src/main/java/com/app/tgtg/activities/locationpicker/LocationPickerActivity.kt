package com.app.tgtg.activities.locationpicker

import u4.BaseActivity

/** Picks the location the app searches around. */
class LocationPickerActivity : BaseActivity() {
    override fun inject() = Unit
}
