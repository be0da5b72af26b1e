/*
 * Drives the map tab's data. loadStores turns the camera position into a server lookup and fills
 * the store card. CameraController hands the last network location to a callback, and
 * isLocationMarked checks the stored location name.
 */
package mapscreen

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import androidx.core.content.ContextCompat
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import location.LocationPreferences
import repository.UserRepository

/** The map tab's logic: where the camera starts, and the stores shown once it has. */
class MapPresenter(context: Context, val userRepository: UserRepository, private val scope: CoroutineScope) {
    val paddingTop = 0
    val paddingBottom = 0
    val cameraController = CameraController(context)

    /** Shows the first store the server finds around the camera in the store card. */
    fun loadStores(screen: MapScreen) {
        // Returns quietly, leaving the card untouched, while there is no adapter, no camera or no
        // API client.
        val at = screen.mapView.mapAdapter?.camera?.latLng ?: return
        val api = userRepository.apiService ?: return
        // Under MapFragment's lifecycleScope this runs on the main thread, so views may be set,
        // and it ends with the fragment.
        scope.launch {
            // Network, status and decoding failures all become null, as does an empty discovery,
            // and the card is then hidden.
            val store = runCatching {
                api.discover(at.latitude, at.longitude).flatMap { it.items }.firstOrNull()?.let { api.getStore(it.store.storeId) }
            }.getOrNull()
            val card = screen.view.binding.storeCard
            if (store != null) card.setStore(store)
            card.visibility = if (store != null) View.VISIBLE else View.GONE
        }
    }

    /** Hands the device's last known location to the callback, where the app may read it. */
    class CameraController(private val context: Context) {
        fun requestUpdate(force: Boolean, callback: (LatLngInfo) -> Unit) {
            // Without force, without coarse-location permission, or with no last known fix, the
            // callback never runs.
            if (!force || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
            context.getSystemService(LocationManager::class.java)?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                ?.let { callback.invoke(LatLngInfo(it.latitude, it.longitude)) }
        }
    }

    companion object {
        @JvmStatic
        fun isLocationMarked(): Boolean = LocationPreferences.selectedLocationName() == "Selected location"
    }
}
