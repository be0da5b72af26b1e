package app.injection.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ScreenViewModelFactory

/** Base of the injected fragments: their own view models come from the app graph as well. */
abstract class BaseInjectedFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ScreenViewModelFactory.of(requireContext())
}
