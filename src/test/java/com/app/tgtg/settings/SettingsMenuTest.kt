/*
 * Checks the settings menu with Robolectric and without a server. open stores a UserData in a
 * UserRepository before launch, and the assertions show the menu's entries and badges following
 * that user. One test clicks every entry and checks which activity each one starts; the other
 * checks what business mode hides.
 */
package com.app.tgtg.settings

import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsMenuItemView
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.payment.PaymentCardsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.UserData
import config.ConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.UserRepository

@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {
    private fun open(user: UserData): SettingsActivity {
        // The user is saved before setup so that the menu reads it while it is being built.
        UserRepository().saveUser(user)
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    @Test
    fun eachEntryOpensItsScreenTheCardsEntryFlagsAnExpiredCardAndTheVersionShows() {
        val activity = open(UserData(userId = "u1", hasExpiredPaymentMethods = true))
        val screens = mapOf(
            R.id.miMyProfile to AccountDetailsActivity::class.java,
            R.id.miPaymentCards to PaymentCardsActivity::class.java,
            R.id.miVouchers to VoucherActivity::class.java,
            R.id.miNotificationSettings to NotificationSettingsActivity::class.java,
            R.id.miUnlockedStores to HiddenStoresActivity::class.java,
        )
        // Each call to nextStartedActivity removes the intent it returns, so every pass of the
        // loop sees only the intent from its own click.
        for ((entry, screen) in screens) {
            activity.find<View>(entry).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
        // hasExpiredPaymentMethods = true is the only difference from the second test's user that
        // bears on the payment cards badge, which must show here and stay GONE there.
        assertEquals(View.VISIBLE, activity.find<SettingsMenuItemView>(R.id.miPaymentCards).badge.visibility)
        // Compared with ConfigRepository's value rather than a fixed string, so the check holds
        // for any build version.
        assertEquals(ConfigRepository().appVersion, activity.find<TextView>(R.id.tvVersion).text.toString())
    }

    @Test
    fun businessModeHidesUnlockedStoresAndValidCardsShowNoBadge() {
        val activity = open(UserData(userId = "u1", isBusinessUser = true))
        // GONE rather than INVISIBLE, so the hidden entry takes up no space in the menu.
        assertEquals(View.GONE, activity.find<View>(R.id.miUnlockedStores).visibility)
        assertEquals(View.GONE, activity.find<SettingsMenuItemView>(R.id.miPaymentCards).badge.visibility)
    }
}
