/*
 * Checks the screen shown after a voucher is claimed, with Robolectric and no server or sign-in.
 * open sets IS_ONBOARDING. When it is true, continue restarts MainActivity on a cleared task with
 * the action that forces Discover. When it is false, continue carries no such action, and the
 * terms button opens the web view on the referral terms.
 */
package com.app.tgtg.settings

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.claimedvouchers.VoucherClaimedActivity
import com.app.tgtg.activities.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoucherClaimedTest {
    private fun open(onboarding: Boolean) = Robolectric.buildActivity(
        VoucherClaimedActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VoucherClaimedActivity::class.java).putExtra("IS_ONBOARDING", onboarding),
    ).setup().get()

    @Test
    fun continueForcesDiscoverOnlyWhenOnboardingAndTermsOpenTheWebView() {
        val onboarding = open(true)
        onboarding.find<android.view.View>(R.id.continueButton).performClick()
        val start = shadowOf(onboarding).nextStartedActivity
        assertEquals(MainActivity::class.java.name, start.component?.className)
        assertEquals("FORCE_SHOW_DISCOVER", start.getStringExtra("discoverAction"))
        // Masks out the one flag, so other flags set on the intent do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, start.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)

        val later = open(false)
        later.find<android.view.View>(R.id.continueButton).performClick()
        // getStringExtra is called on the result without a null check, so this line also fails if
        // continue started no activity.
        assertEquals(null, shadowOf(later).nextStartedActivity.getStringExtra("discoverAction"))
        later.find<android.view.View>(R.id.termsButton).performClick()
        val terms = shadowOf(later).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, terms.component?.className)
        assertEquals("termsAndConditionsUserReferral", terms.getStringExtra("DESTINATION"))
    }
}
