package com.app.tgtg.activities.helpdesk

import app.injection.activities.BaseInjectedActivity

class HelpCenterActivity : BaseInjectedActivity(7)
