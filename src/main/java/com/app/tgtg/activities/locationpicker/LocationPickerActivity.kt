/*
 * Lets the user pick a search location: either the device's position, once the coarse location
 * permission has been asked for, or the first geocoder match for a typed name. Both paths end in
 * save, which writes the label and coordinates under the current user's keys and records which
 * kind was picked. save then finishes the screen with the refresh result.
 */
package com.app.tgtg.activities.locationpicker

import android.Manifest
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import app.injection.activities.BaseInjectedActivity
import com.app.tgtg.R
import mapscreen.MapPresenter
import settings.AppSettings

/**
 * Picks the location the app searches around: the device's position ("Your location") or a place
 * found by name ("Selected location", labelled with that name). Finishes with refresh = true.
 */
class LocationPickerActivity : BaseInjectedActivity(9) {
    /**
     * Registered as a field so it exists before the activity starts, as the result API requires.
     * The grant result goes to the map's camera controller, and any position its callback receives
     * is saved as the device's location.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        MapPresenter.CameraController(this).requestUpdate(granted) { save("Your location", getString(R.string.location_yours), it.latitude, it.longitude) }
    }

    /**
     * Lazy, so the geocoder is made only when a name is first looked up.
     */
    internal val geocoder by lazy { Geocoder(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_picker)
        findViewById<View>(R.id.btnYourLocation)!!.setOnClickListener { permission.launch(Manifest.permission.ACCESS_COARSE_LOCATION) }
        findViewById<View>(R.id.btnFindLocation)!!.setOnClickListener {
            val name = findViewById<EditText>(R.id.etLocationName)!!.text.toString()
            // From Android 13 the lookup is asynchronous and its result comes to a listener, so it
            // is moved onto the UI thread before the toast or finish runs. Older versions make the
            // blocking call on the main thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) geocoder.getFromLocationName(name, 1) { runOnUiThread { found(name, it.firstOrNull()) } }
            else @Suppress("DEPRECATION") found(name, geocoder.getFromLocationName(name, 1)?.firstOrNull())
        }
    }

    private fun found(name: String, place: Address?) {
        // No match, or a null list from the older call, shows a toast and leaves the screen open
        // for another try.
        if (place == null) Toast.makeText(this, R.string.location_not_found, Toast.LENGTH_SHORT).show()
        else save("Selected location", name, place.latitude, place.longitude)
    }

    /** Stores the location under the keys Discover and the map read, and hands the refresh back. */
    private fun save(kind: String, label: String, latitude: Double, longitude: Double) {
        val user = AppSettings.currentUserId
        // Keys carry the user id as a prefix, so each user keeps their own location. Coordinates
        // are stored as floats, which keep only about seven significant digits.
        AppSettings.usersettings.edit().putString("${user}_yourlocation", label)
            .putFloat("${user}_latitude", latitude.toFloat()).putFloat("${user}_longitude", longitude.toFloat()).apply()
        // The kind goes to app-wide settings, unlike the per-user label and coordinates.
        AppSettings.appsettings.edit().putString("selectedLocationName", kind).apply()
        setResult(RESULT_OK, Intent().putExtra("refresh", true))
        finish()
    }
}
