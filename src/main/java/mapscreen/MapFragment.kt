/*
 * Sets up the map tab. onCreateView builds a MapScreen whose presenter gets the activity-shared
 * view model's userRepository and this fragment's lifecycleScope, then returns the screen's view.
 * Android calls onViewCreated afterwards, so screen is already set when it hands the map view a
 * new MapAdapter.
 */
package mapscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.geo.MapAdapter
import maps.MapViewModel

/** The map tab of MainActivity. */
class MapFragment : Fragment() {
    private val viewModel: MapViewModel by activityViewModels()
    lateinit var screen: MapScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        screen = MapScreen(requireContext(), MapPresenter(requireContext(), viewModel.userRepository, lifecycleScope))
        return screen.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screen.mapView.onMapReady(MapAdapter())
    }
}
