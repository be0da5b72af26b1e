package app.zenmelix

import androidx.lifecycle.ViewModelProvider
import app.di.ScreenViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A sheet over the screen that shows it; its view models come from the app's graph. */
open class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ScreenViewModelFactory.of(requireContext())
}
