package com.app.tgtg.activities.badges

import app.injection.activities.BaseInjectedActivity

/** The badges screen (opened by badge links with "badgeId" and "openedFrom"). */
class BadgesActivity : BaseInjectedActivity(0) {
}
