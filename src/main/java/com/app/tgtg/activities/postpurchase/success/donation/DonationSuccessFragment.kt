/*
 * Shows a donation-success screen: it styles the status bar, plays the screen's animation and
 * finishes the host activity when Continue is pressed. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.DonationSuccessBinding
import importing.PostPurchaseViewModel
import R7.ViewUtils

@AndroidEntryPoint
class DonationSuccessFragment : Fragment() {

    private var binding: DonationSuccessBinding? = null
    val explanationViewModel by activityViewModels<PostPurchaseViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Applied to the activity's window, before inflation, each time this fragment's view is
        // created.
        ViewUtils.setStatusBarStyle(requireActivity().window, requireActivity(), 2131100542, true)
        binding = DonationSuccessBinding.inflate(layoutInflater)
        // Return the binding's root view
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            ViewUtils.setOnSafeClickListener(btnContinue) {
                // Finishing the activity closes it together with every fragment it hosts, instead
                // of returning to an earlier fragment.
                requireActivity().finish()
            }

            //start animation
            animationView.playAnimation()

        }
    }
}
