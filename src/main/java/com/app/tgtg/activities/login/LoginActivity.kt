package com.app.tgtg.activities.login

import app.injection.activities.BaseInjectedActivity

/** The login start screen; opened with the extras "unauthorized", "deleted" and "fromLogout". */
class LoginActivity : BaseInjectedActivity(10) {
}
