/*
 * Walks the address editor in AccountDetailsActivity. Saving without a state shows the state
 * violation; picking Ohio from the state list clears it, and the list closes after a delay. A
 * second save reaches the server and persists into a new instance of the screen. signedIn()
 * returns the StubServer, whose users map is checked for the stored address.
 */
package com.app.tgtg.settings

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountDetailsTest {
    @After
    fun stop() = StubServer.stopServer()

    @Test
    fun addressEditorOpensPickedStateClearsItsViolationAndASavedAddressIsKeptForTheUser() {
        val server = signedIn()
        val activity = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        // Runs everything queued on the main looper, so the editor opened by the click is shown
        // before its inputs are filled.
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("Alex", activity.find<TextView>(R.id.nameText).text.toString())
        activity.find<View>(R.id.editAddressButton).performClick()
        idle()
        activity.find<EditText>(R.id.streetInput).setText("1 Main St")
        activity.find<EditText>(R.id.cityInput).setText("Columbus")
        activity.find<EditText>(R.id.postalCodeInput).setText("43004")
        activity.find<View>(R.id.saveButton).performClick()
        val errors = activity.find<TextView>(R.id.errorText)
        // The error text names the only missing field, state.
        assertEquals("state", errors.text.toString())

        activity.find<View>(R.id.stateInput).performClick()
        val list = activity.find<RecyclerView>(R.id.stateList)
        assertEquals(View.VISIBLE, list.visibility)
        val adapter = list.adapter!!
        // Instead of finding a laid-out row, the test creates a view holder of type 0 and binds
        // position 35, the row the next assertion expects to be Ohio (OH).
        val ohio = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 35) }
        ohio.itemView.performClick()
        assertEquals("Ohio (OH)", activity.find<TextView>(R.id.stateInput).text.toString())
        assertEquals("", errors.text.toString())
        // The list hides only after a delay, and 500 ms of looper time covers it here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, list.visibility)

        activity.find<View>(R.id.saveButton).performClick()
        // The save button leaving the view hierarchy marks the editor as closed after the save.
        waitUntil { activity.findViewById<View>(R.id.saveButton) == null }
        assertTrue(activity.find<TextView>(R.id.addressText).text.contains("43004 Columbus\nOH"))
        assertEquals("OH", server.users.getValue("u1")["address"]!!.jsonObject["state"]!!.jsonPrimitive.content)
        // A fresh activity shows the address, so the save outlived the first instance.
        val reopened = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        assertEquals("1 Main St\n43004 Columbus\nOH", reopened.find<TextView>(R.id.addressText).text.toString())
    }
}
