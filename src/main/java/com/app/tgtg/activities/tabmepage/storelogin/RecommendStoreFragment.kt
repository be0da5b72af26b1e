/*
 * Collects a store recommendation from a form. Each input's text listener copies its value into
 * the view model and re-checks the Next button, and Next sends the store name and first name to
 * the view model. The view model's loading, error and submit states are observed while the
 * fragment's view exists. The dialling code is seeded from the user's saved suggestion before any
 * listener is attached.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.listeners.BaseFragment
import polls.RecommendStoreViewModel
import extensions.observeLiveData
import views.setOnSingleClickListener
import com.app.tgtg.R
import com.app.tgtg.databinding.RecommendFragmentBinding

class RecommendStoreFragment : BaseFragment(R.layout.recommend_fragment) {
    var binding: RecommendFragmentBinding? = null

    private val viewModel by viewModels<RecommendStoreViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = RecommendFragmentBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolBar.textTitle.text = getString(R.string.tgtg_heading_recommend)
        val views = binding!!
        views.inputEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // The suggested country code is shown with a leading plus sign, but stored without it
        var code = viewModel.repository.getUserSettings().phoneCountryCodeSuggestion ?: ""
        // For example, a suggestion of 45 is shown as +45 and stored as 45, while a missing
        // suggestion shows only + and stores an empty code.
        if (!code.startsWith("+"))
            code = "+$code"
        binding!!.editPhoneNumber.setCountryCode(code)
        viewModel.dialCode = code.replace("+", "")
        views.editPhoneNumber.inputType = InputType.TYPE_CLASS_PHONE

        // These are bound to viewLifecycleOwner, so the observers stop when the view is destroyed
        // even if the fragment object lives on.
        observeLiveData(viewModel.loadingState, viewLifecycleOwner, ::updateLoadingState)
        observeLiveData(viewModel.errorState, viewLifecycleOwner, ::updateErrorState)
        observeLiveData(viewModel.submitState, viewLifecycleOwner, ::updateSubmitState)

        val form = binding!!
        form.inputStoreName.setTextChangeListener { text ->
            viewModel.storeName = text
            updateNextButtonState()
        }
        form.inputEmail.setTextChangeListener { text ->
            viewModel.email = text
            updateNextButtonState()
        }
        form.editPhoneNumber.setCountryCodeTextChangeListener { text ->
            viewModel.dialCode = text
            updateNextButtonState()
        }
        form.editPhoneNumber.setTextChangeListener { text ->
            viewModel.phoneNumber = text
            updateNextButtonState()
        }
        form.inputFirstName.setTextChangeListener { text ->
            viewModel.firstName = text
            updateNextButtonState()
        }

        form.btnNext.setOnSingleClickListener {
            // Store name and first name are read from the fields at click time; email, phone and
            // dial code reach the view model only through the listeners above.
            viewModel.requestRecommendCallback(form.inputStoreName.getText(), form.inputFirstName.getText())
        }
    }

    @JvmName("screenViewModel")
    fun getViewModel() = viewModel

    /**
     * Only the store name decides whether Next is enabled, so email, phone and first name may
     * still be empty when it is tapped.
     */
    private fun updateNextButtonState() {
        binding!!.btnNext.isEnabled = viewModel.storeName.isNotEmpty()
    }

}
