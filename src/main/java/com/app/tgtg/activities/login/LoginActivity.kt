package com.app.tgtg.activities.login

import u4.BaseActivity

/** The login start screen; opened with the extras "unauthorized", "deleted" and "fromLogout". */
class LoginActivity : BaseActivity() {
    override fun inject() = Unit
}
