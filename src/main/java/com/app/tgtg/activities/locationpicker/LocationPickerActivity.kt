package com.app.tgtg.activities.locationpicker

import app.injection.activities.BaseInjectedActivity

/** Picks the location the app searches around. */
class LocationPickerActivity : BaseInjectedActivity(9) {
}
