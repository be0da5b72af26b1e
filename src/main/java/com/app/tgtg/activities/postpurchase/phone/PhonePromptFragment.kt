/*
 * Asks for a phone number after a purchase, using a country-code field and a phone field, and
 * fades the content in when the view is shown. Text typed in the phone field goes through a
 * watcher into LoginViewModel.phoneNumber. Next and Skip both call submitPhoneRequest, and any
 * phoneEvents emission finishes the host activity. A Back callback registered in onAttach is
 * always enabled and does nothing, so Back presses do not leave this screen.
 */
package com.app.tgtg.activities.postpurchase.phone

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.PhonePromptBinding
import extensions.SimpleAnimatorListener
import extensions.SimpleTextWatcher
import extensions.observeLiveData
import login.LoginViewModel
import importing.PostPurchaseViewModel

@AndroidEntryPoint
class PhonePromptFragment: app.injection.fragments.BaseInjectedFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: PhonePromptBinding? = null
    private val explanationViewModel by activityViewModels<PostPurchaseViewModel>()
    /**
     * Fragment-scoped, so the number held in it outlives a view recreation but not the fragment
     * itself.
     */
    private val phoneViewModel by viewModels<LoginViewModel>()

    /**
     * Set once the phone watcher is attached, so the watcher is added at most once during the
     * fragment's life.
     */
    private var textWatcherAdded = false

    /**
     * Enabled from construction, with an empty handler, so the dispatcher consumes every Back
     * press while the fragment is attached.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing the fragment as the lifecycle owner ties the callback to the fragment's
        // lifecycle, so the dispatcher drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = PhonePromptBinding.inflate(layoutInflater)
        this.binding = view
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLiveData(phoneViewModel.countryCodeSuggestions, this) { }

        // The handler ignores the emitted value, so any event closes the activity.
        observeLiveData(phoneViewModel.phoneEvents, this) { requireActivity().finish() }

        // The field is prefilled with the repository's country code suggestion, and left empty
        // when it holds none.
        val countryCodes = phoneViewModel.userSettings.get().phoneCountryCodeSuggestion
        binding!!.countryCodeField.setText(countryCodes)
        binding!!.apply {
            nextButton.setOnClickListener {
                phoneViewModel.submitPhoneRequest()
            }
            skipButton.setOnClickListener {
                // Skip goes through the same submit path as Next, with the number replaced by
                // "-1". Setting the property does not fire the text watcher, so the field keeps
                // showing what was typed.
                phoneViewModel.phoneNumber = "-1"
                phoneViewModel.submitPhoneRequest()
            }

            // Either the IME Go action or a hardware Enter key-down acts as a tap on Next.
            // Returning true consumes it; anything else, including the Enter key-up, returns false
            // and falls through to default handling.
            phoneField.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_GO ||
                    (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                ) {
                    nextButton.performClick()
                    true
                } else {
                    false
                }
            }

            if (!textWatcherAdded) {
                textWatcherAdded = true
                phoneField.addTextChangedListener(SimpleTextWatcher { phoneViewModel.phoneNumber = it })
            }

            // The Next action or Enter key-down moves focus from the country code to the phone
            // field instead of submitting.
            countryCodeField.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                ) {
                    phoneField.requestFocus()
                    true
                } else {
                    false
                }
            }
        }

        binding!!.apply {
            //for show data with animation
            title.alpha = 0f
            nextButton.alpha = 0f
            skipButton.alpha = 0f
            icon.scaleX = 0.2f
            icon.alpha  = 0f
            footer.alpha = 0f

            // A two-stage reveal. The title fades in over 1000 ms, and when that ends the icon
            // grows from 0.2 to full width while it, both buttons and the footer fade in over
            // another 1000 ms, so the whole reveal takes 2000 ms.
            val i = 1000L
            val listener = SimpleAnimatorListener()
            val animator = title.animate()
                .alpha(1f)
                .setDuration(i)
            // onEnd is set before start(), so it is already in place when the title's fade
            // finishes.
            listener.onEnd = {
                icon.animate().alpha(1f).scaleX(1f).setDuration(i).start()
                nextButton.animate().alpha(1f).setDuration(i).start()
                skipButton.animate().alpha(1f).setDuration(i).start()
                footer.animate().alpha(1f).setDuration(i).start()
            }
            animator
                .setListener(listener)
                .start()
        }
    }
}
