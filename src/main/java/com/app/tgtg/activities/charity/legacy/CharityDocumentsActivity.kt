package com.app.tgtg.activities.charity.legacy

import app.injection.activities.BaseInjectedActivity

class CharityDocumentsActivity : BaseInjectedActivity(1)
