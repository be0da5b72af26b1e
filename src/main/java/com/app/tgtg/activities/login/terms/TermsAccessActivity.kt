package com.app.tgtg.activities.login.terms

import u4.BaseActivity

class TermsAccessActivity : BaseActivity() {
    override fun inject() = Unit
}
