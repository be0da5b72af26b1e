package app.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import navigation.Destination

/** A tab of MainActivity; its view models come from the activity's factory. */
abstract class BaseTabFragment : Fragment() {
    abstract val analyticsScreen: Destination

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
