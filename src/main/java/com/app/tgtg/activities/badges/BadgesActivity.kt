package com.app.tgtg.activities.badges

import u4.BaseActivity

/** The badges screen (opened by badge links with "badgeId" and "openedFrom"). */
class BadgesActivity : BaseActivity() {
    override fun inject() = Unit
}
