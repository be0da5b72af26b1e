/*
 * Reuses the explanation layout to ask for phone-number verification after a purchase.
 * onViewCreated sets the texts and icon, logs a screen event and wires two buttons. Each button
 * logs its own event on the activity-scoped PostPurchaseViewModel. If the host is
 * PostPurchaseActivity, the binding is also passed to the activity's observePhoneExplanation
 * inside the view's lifecycle scope.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import j1.ColorResourceUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.ExplanationBinding
import kotlinx.coroutines.launch
import listeners.SafeClickListener
import importing.PostPurchaseViewModel

@AndroidEntryPoint
class PhoneExplanationFragment() : Fragment() {

    private val explanationViewModel by activityViewModels<PostPurchaseViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: ExplanationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ExplanationBinding.inflate(layoutInflater)
        this.binding = view
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local non-null copy that the click wiring and the coroutine below also capture.
        val binding = this.binding!!
        binding.apply {
            title.text = getString(2132018913)
            description.text = getString(2132018910)
            primaryButton.text = getString(2132018912)
            secondaryButton.text = getString(2132018911)
            icon.setImageDrawable(
                ColorResourceUtils.getDrawable(
                    requireContext(),
                    2131231078
                )
            )
        }
        // Logged on every view creation, so a recreated view records the screen event again.
        explanationViewModel.trackEvent(AnalyticsEvent.SCREEN_PHONE_NUMBER)

        binding.apply {
            primaryButton.setOnClickListener(SafeClickListener {
                explanationViewModel.trackEvent(AnalyticsEvent.SCREEN_PHONE_NUMBER_VERIFY)
            })

            secondaryButton.setOnClickListener(SafeClickListener {
                explanationViewModel.trackEvent(AnalyticsEvent.SCREEN_PHONE_NUMBER_NOT_NOW)
            })
        }

        (requireActivity() as? PostPurchaseActivity)?.let { baseActivity ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The binding is only valid until onDestroyView, and so is this coroutine: a
                // recreated view collects anew.
                baseActivity.observePhoneExplanation(binding)
            }
        }
    }
}
