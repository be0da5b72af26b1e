package com.app.tgtg.activities.charity.legacy

import app.injection.activities.BaseInjectedActivity

/** A charity order's pick-up document or manifest. */
class CharityDocumentsActivity : BaseInjectedActivity(1) {
}
