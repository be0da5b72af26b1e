package com.app.tgtg.activities.locationpicker

import app.injection.activities.BaseInjectedActivity

class LocationPickerActivity : BaseInjectedActivity(9)
