/*
 * Shows the confirmation after a store recommendation, with a transparent window and the toolbar's
 * navigation hidden. Its single text action ends the flow.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import views.setWindowColor
import app.ui.listeners.BaseFragment
import com.app.tgtg.R
import com.app.tgtg.databinding.RecommendFragmentSuccessBinding

class RecommendStoreSuccessFragment : BaseFragment(R.layout.recommend_fragment_success) {
    private var binding: RecommendFragmentSuccessBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = RecommendFragmentSuccessBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.setWindowColor(requireActivity(), R.color.colorTransparent, true)
        // With navigation hidden, the back-to-review text below is this screen's own way out.
        toolBar.containerNavigation.visibility = View.GONE
        // This finishes the host activity rather than popping this fragment, so the whole
        // recommendation flow closes at once.
        binding!!.tvBackReview.setOnClickListener {
           requireActivity().finish()
        }
    }
}
