/*
 * Checks the launcher's gate. With no saved user, MainActivity finishes during setup and starts
 * the sign-in activity. After a user is saved through UserRepository, a second MainActivity in the
 * same test stays open and has its fragment container.
 */
package com.app.tgtg

import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.UserRepository

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensSignInUntilSomebodyIsSignedIn() {
        val signedOut = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(signedOut.application is App)
        assertTrue(signedOut.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component!!.className)
        UserRepository().saveUser(UserData(userId = "u1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.findViewById<android.view.View>(R.id.fragmentContainer) != null)
    }
}
