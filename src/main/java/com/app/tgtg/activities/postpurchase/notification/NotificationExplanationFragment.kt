/*
 * Shows a post-purchase screen that explains push notifications and asks for permission to send
 * them, with a Lottie animation and two buttons. The binding exists only between onCreateView and
 * onDestroyView. onViewCreated fills the texts, starts the animation and wires both buttons. If
 * the host is PostPurchaseActivity, it also hands the fragment to that activity to observe for as
 * long as the view lives. Both buttons log an analytics event on the activity-scoped
 * PostPurchaseViewModel, and the primary one also launches the system POST_NOTIFICATIONS request.
 */
package com.app.tgtg.activities.postpurchase.notification

import analytics.AnalyticsEvent
import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.airbnb.lottie.LottieCompositionFactory
import dagger.hilt.android.AndroidEntryPoint
import databinding.ExplanationBinding
import kotlinx.coroutines.launch
import listeners.SafeClickListener
import decoding.NotificationExplanationViewModel
import importing.PostPurchaseViewModel

@AndroidEntryPoint
class NotificationExplanationFragment() : app.injection.fragments.BaseInjectedFragment() {

    /**
     * Assigned in onViewCreated, so a click can only launch it after that method has run.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private val notificationViewModel by viewModels<NotificationExplanationViewModel>()
    /**
     * Activity-scoped, so the other post-purchase fragments in the same activity share this
     * instance and its event tracking.
     */
    private val explanationViewModel by activityViewModels<PostPurchaseViewModel>()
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
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
        }

        // A local non-null copy for the rest of the method; onViewCreated always follows
        // onCreateView, which set it.
        val binding = this.binding!!
        binding.title.text = getString(2132018550)
        binding.description.text = getString(2132018547)
        binding.primaryButton.text = getString(2132018549)
        binding.secondaryButton.text = getString(2132018548)

        // The composition loads asynchronously. The listener reads the nullable field, so a result
        // that arrives after onDestroyView is dropped instead of touching a released view.
        LottieCompositionFactory.fromAsset(requireContext(), "notifications.json")
            .addListener { composition ->
                this.binding?.animationView?.setComposition(composition)
            }
        this.binding!!.animationView.playAnimation()

        binding.primaryButton.setOnClickListener(SafeClickListener {
            explanationViewModel.trackEvent(AnalyticsEvent.SCREEN_PUSH_NOTIFICATION_ENABLE)
            // The result of the system dialog is delivered to the callback registered at the top
            // of this method.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        })

        binding.secondaryButton.setOnClickListener(SafeClickListener {
            explanationViewModel.trackEvent(
                AnalyticsEvent.SCREEN_PUSH_NOTIFICATION_NOT_NOW
            )
        })

        (requireActivity() as? PostPurchaseActivity)?.let { baseActivity ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view's lifecycle scope, so it is cancelled when the view is
                // destroyed; a host that is not a BaseActivity skips this.
                baseActivity.observeNotificationExplanation(this@NotificationExplanationFragment)
            }
        }
    }
}
