package com.app.tgtg.activities.main.fragments.manufacturers.about

import app.injection.activities.BaseInjectedActivity

/** What manufacturer items are. */
class ManufacturerAboutActivity : BaseInjectedActivity(18) {
}
