/*
 * Follows the map tab from a signed-in MainActivity with a saved location through to a store
 * preview and a directions intent. The selected location name and per-user coordinates are written
 * to settings first, and the camera must start at them. The store card shows only after the search
 * answers, so the test polls for it. Clicking the card opens a preview fragment whose about link
 * starts StoreViewActivity. The directions button starts a geo view intent, which resolves once a
 * matching app is registered with the package manager.
 */
package com.app.tgtg.map

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.settings.signedIn
import com.app.tgtg.settings.waitUntil
import app.zenmelix.ZenmeLixFragment
import databinding.StorePreviewBinding
import mapcamera.CameraUpdate
import mapscreen.MapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import settings.AppSettings
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class MapTest {
    @After
    fun stop() = StubServer.stopServer()

    @Test
    fun theMapOpensAtTheMarkedLocationAndItsStoreCardOpensThePreviewAndTheMapApp() {
        val app = RuntimeEnvironment.getApplication()
        signedIn()
        AppSettings.appsettings.edit().putString("selectedLocationName", "Selected location").apply()
        // The coordinates are stored per user, under keys prefixed with the current user id.
        AppSettings.usersettings.edit().putFloat("${AppSettings.currentUserId}_latitude", 55.5f).putFloat("${AppSettings.currentUserId}_longitude", 12.5f).apply()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.tabMap).performClick()
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as MapFragment).screen
        // 55.5f and 12.5f convert exactly to the doubles 55.5 and 12.5, so plain equality against
        // the camera works.
        assertEquals(CameraUpdate(latLng = LatLngInfo(55.5, 12.5)), screen.mapView.mapAdapter!!.camera)
        val card = screen.view.binding.storeCard
        // Runs up to 50 rounds of a 100 ms sleep plus 600 ms of looper time, doing nothing once
        // the card is visible.
        repeat(50) { if (card.visibility != View.VISIBLE) { Thread.sleep(100); ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS) } }
        card.performClick()
        ShadowLooper.idleMainLooper()
        // The preview is the only ZenmeLixFragment present; single() fails if there are none or
        // more than one.
        val preview = StorePreviewBinding(activity.supportFragmentManager.fragments.filterIsInstance<ZenmeLixFragment>().single().requireView())
        waitUntil { preview.storeName.text == "Corner Bakery" }
        // The server measures from where the map searched: the bakery lies 21.4 km from it.
        assertEquals("21.4 km", preview.distance.text.toString())
        preview.zenmeLixAbout.performClick()
        assertEquals(StoreViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Registering an activity for this exact geo URI lets the package manager resolve the
        // directions intent started by the button below.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=55.6901, 12.5545")), ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "maps"; name = "Maps"; applicationInfo = android.content.pm.ApplicationInfo() } })
        card.requireViewById<View>(R.id.btnDirections).performClick()
        assertEquals("geo:0,0?q=55.6901, 12.5545", shadowOf(activity).nextStartedActivity.dataString)
    }
}
