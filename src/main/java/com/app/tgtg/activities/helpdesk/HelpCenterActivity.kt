package com.app.tgtg.activities.helpdesk

import app.injection.activities.BaseInjectedActivity

/** The help centre, opened by startHelpCenter with the section to show. */
class HelpCenterActivity : BaseInjectedActivity(7) {
}
