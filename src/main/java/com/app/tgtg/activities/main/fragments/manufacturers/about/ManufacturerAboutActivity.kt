package com.app.tgtg.activities.main.fragments.manufacturers.about

import app.injection.activities.BaseInjectedActivity

class ManufacturerAboutActivity : BaseInjectedActivity(18)
