package com.app.tgtg.activities.charity.legacy

import u4.BaseActivity

/** A charity order's pick-up document or manifest. */
class CharityDocumentsActivity : BaseActivity() {
    override fun inject() = Unit
}
