/*
 * Shows the store signup web page inside a fragment and uses storeViewModel for loading, error
 * display and screen tracking. Scripts in the page get a bridge named Android whose callback
 * finishes the host activity.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsEvent
import app.ui.listeners.BaseFragment
import app.ui.listeners.JsBridge
import extensions.observeLiveData
import com.app.tgtg.R
import com.app.tgtg.databinding.DescriptionBinding

class StoreSignupFragmentWeb : BaseFragment(R.layout.description) {
    private var binding: DescriptionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DescriptionBinding.inflate(inflater, container, false)
        // Loading starts before the observers are attached, yet the latest loading state still
        // reaches them, because LiveData hands a new active observer its current value.
        storeViewModel.loadData()
        binding!!.webRegister.setActivity(activity)
        observeLiveData(storeViewModel.loadingState, viewLifecycleOwner, ::updateLoadingState)
        observeLiveData(storeViewModel.errorState, viewLifecycleOwner, ::updateErrorState)
        // The lambda given to JsBridge finishes the host activity.
        binding!!.webRegister.addJavascriptInterface(JsBridge(requireActivity()) { requireActivity().finish() }, "Android")
        storeViewModel.track(AnalyticsEvent.SCREEN_STORE_SIGNUP)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
