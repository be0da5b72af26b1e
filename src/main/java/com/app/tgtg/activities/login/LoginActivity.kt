package com.app.tgtg.activities.login

import app.injection.activities.BaseInjectedActivity

class LoginActivity : BaseInjectedActivity(10)
