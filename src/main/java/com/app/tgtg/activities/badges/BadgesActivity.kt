package com.app.tgtg.activities.badges

import app.injection.activities.BaseInjectedActivity

class BadgesActivity : BaseInjectedActivity(0)
