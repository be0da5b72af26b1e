package com.app.tgtg.activities.login.email

import app.injection.activities.BaseInjectedActivity

class EmailCodeAccessActivity : BaseInjectedActivity(12)
