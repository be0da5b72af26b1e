package com.app.tgtg.activities.deeplink

import app.injection.activities.BaseInjectedActivity

class DeepLinkActivity : BaseInjectedActivity(2)
