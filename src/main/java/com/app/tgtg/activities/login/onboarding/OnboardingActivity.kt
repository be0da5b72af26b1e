package com.app.tgtg.activities.login.onboarding

import u4.BaseActivity

class OnboardingActivity : BaseActivity() {
    override fun inject() = Unit
}
