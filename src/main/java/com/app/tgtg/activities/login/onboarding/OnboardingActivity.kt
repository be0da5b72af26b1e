package com.app.tgtg.activities.login.onboarding

import app.injection.activities.BaseInjectedActivity

class OnboardingActivity : BaseInjectedActivity(13) {
}
