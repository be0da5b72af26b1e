package com.app.tgtg.activities.login.optin

import app.injection.activities.BaseInjectedActivity

class OptInActivity : BaseInjectedActivity(14)
