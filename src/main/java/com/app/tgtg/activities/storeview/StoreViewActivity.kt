package com.app.tgtg.activities.storeview

import app.injection.activities.BaseInjectedActivity

class StoreViewActivity : BaseInjectedActivity(23)
