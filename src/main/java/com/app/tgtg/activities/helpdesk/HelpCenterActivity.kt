package com.app.tgtg.activities.helpdesk

import u4.BaseActivity

/** The help centre, opened by startHelpCenter with the section to show. */
class HelpCenterActivity : BaseActivity() {
    override fun inject() = Unit
}
