package app.ui.listeners

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.di.ScreenViewModelFactory
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreSuccessFragment
import databinding.StoreLoginToolbarBinding
import state.LoadingState

/** Base of the store log-in flow's pages: their tool bar and how they show loading, errors and a sent form. */
abstract class BaseFragment(layout: Int) : Fragment(layout) {
    lateinit var toolBar: StoreLoginToolbarBinding
    val storeViewModel: StoreSignupViewModel by activityViewModels { StoreSignupViewModel.Factory }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ScreenViewModelFactory.of(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolBar = StoreLoginToolbarBinding(ViewCompat.requireViewById(view, R.id.toolBar))
        toolBar.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    fun updateLoadingState(state: LoadingState) {
        view?.findViewById<View>(R.id.loadingView)?.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    fun updateErrorState(error: String?) {
        if (error != null) Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
    }

    /** A sent form gives way to the thank-you page. */
    fun updateSubmitState(submitted: Boolean) {
        if (submitted) parentFragmentManager.commit { replace(id, RecommendStoreSuccessFragment()) }
    }
}
