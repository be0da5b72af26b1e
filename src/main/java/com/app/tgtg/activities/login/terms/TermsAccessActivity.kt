package com.app.tgtg.activities.login.terms

import app.injection.activities.BaseInjectedActivity

class TermsAccessActivity : BaseInjectedActivity(15) {
}
