/*
 * Checks the voucher list, which is drawn with Compose, against the stub server after signedIn.
 * The helpers find the Compose root inside the view tree, flatten its semantics nodes and pick one
 * by contained text. With them the tests can find text and invoke click actions through semantics,
 * without the Compose test rule.
 */
package com.app.tgtg.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import network.ApiService.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class VouchersTest {
    @After
    fun stop() = StubServer.stopServer()

    /**
     * Depth-first search that returns the first view implementing RootForTest, or null when
     * neither the view nor any descendant does.
     */
    private fun View.composeRoot(): RootForTest? =
        this as? RootForTest ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).composeRoot() } }

    /**
     * Flattens the semantics tree with each parent listed before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * A node matches when any of its text entries contains the given text. The result is null when
     * no Compose root is found or no node matches.
     */
    private fun View.nodeWith(text: String) = composeRoot()?.semanticsOwner?.rootSemanticsNode?.all()
        ?.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }

    @Test
    fun listComesFromTheServerAndATappedVoucherFetchesAndShowsItsDetails() {
        val server = signedIn()
        val activity = Robolectric.buildActivity(VoucherActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitUntil { root.nodeWith("Referral reward") != null }
        // Runs the node's click action directly, because no pointer events are sent.
        root.nodeWith("Welcome voucher")!!.config[SemanticsActions.OnClick].action!!()
        waitUntil { VoucherActivity.getViewModel(activity).voucherDetails.value?.id == "v1" }
        // The details come from one request to the voucher's own path, made exactly once.
        assertEquals(1, server.requests.count { it.path == Paths.VOUCHERS + "/v1" })
        // The details show in a dialog, which has its own window, so its decor view is searched
        // instead of the activity's.
        waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.nodeWith("WELCOME5") != null }
    }

    @Test
    fun aLinkedCodeIsRedeemedOnTheServerAndAnUnknownOneShowsTheServersMessage() {
        val server = signedIn()
        // Each call launches a new VoucherActivity with the code to redeem and returns its decor
        // view for searching.
        fun open(code: String) = Robolectric.buildActivity(VoucherActivity::class.java, Intent(RuntimeEnvironment.getApplication(), VoucherActivity::class.java)
            .putExtra("code", code).putExtra("IS_ONBOARDING", false)).setup().get().window.decorView
        val refused = open("NOPE")
        waitUntil { refused.nodeWith("unknown voucher code") != null }
        // A refused code adds nothing to the server's vouchers, so their count stays at the seeded
        // 2.
        assertEquals(2, server.vouchers.size)
        val redeemed = open("SPRING10")
        waitUntil { redeemed.nodeWith("Spring voucher") != null }
    }
}
