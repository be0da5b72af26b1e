/*
 * Shows a donation item and sends checkout and payment events to dialogs and a payment fragment.
 * The item comes from the launch intent, either whole or as an id the view model loads; if neither
 * is present, the screen closes. The activity passes itself to the view model as the listener for
 * checkout requests, and each request opens a dialog under the tag "CHECKOUT". The payment
 * fragment is looked up by the tag "PaymentFragment" and gets the payment actions, activity
 * results and new intents this activity forwards, so it must be shown under exactly that tag.
 */
package com.app.tgtg.activities.donations

import analytics.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import callbacks.CheckoutCallbacks
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import databinding.ActivityDonationBinding
import dialogs.CheckoutDialogs
import donation.DonationViewModel
import base.BaseFragment
import intents.IntentExtras
import ids.ItemId
import kotlinx.coroutines.launch
import payment.ItemActionListener
import paymentfactory.PaymentFragmentFactory
import R7.ViewUtils
import app.injection.activities.BaseInjectedActivity

class DonationActivity : BaseInjectedActivity(3), ItemActionListener {
    /**Initiate viewmodel for Activity*/
    private val viewModel: DonationViewModel by viewModels()

    lateinit var binding: ActivityDonationBinding

    /**
     * Back simply closes the screen. The callback is added in onCreate and removed in onDestroy.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Does nothing when no payment fragment is attached.
     */
    override fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        getPaymentFragment()?.handlePaymentAction(provider, action, payload)
    }

    override fun showCheckoutWithUrl(basicItem: BasicItem, pickupTimeStamp: String?, isLastSingleDonationItem: Boolean) {
        // The isLastSingleDonationItem flag becomes the dialog's isDonation argument. This dialog
        // and the redirect dialog use the same return URL.
        val fragment = CheckoutDialogs.newDialog(
            basicItem = basicItem,
            pickupTimeStamp = pickupTimeStamp,
            returnUrl = "adyencheckout://com.app.tgtg.itemview",
            isDonation = isLastSingleDonationItem,
            callbacks = CheckoutCallbacks(),
        )
        fragment.show(supportFragmentManager, "CHECKOUT")
    }

    override fun showCheckout(basicItem: BasicItem, pickupTimeStamp: String?) {
        val checkoutFragment = CheckoutDialogs.newFragment(
            basicItem = basicItem,
            pickupTimeStamp = pickupTimeStamp,
            callbacks = CheckoutCallbacks(),
        )
        checkoutFragment.show(supportFragmentManager, "CHECKOUT")
    }

    override fun showRedirectCheckout(basicItem: BasicItem, pickupTimeStamp: String?) {
        val redirectCheckoutFragment = CheckoutDialogs.newRedirectDialog(
            basicItem = basicItem,
            pickupTimeStamp = pickupTimeStamp,
            returnUrl = "adyencheckout://com.app.tgtg.itemview",
            callbacks = CheckoutCallbacks(),
        )
        redirectCheckoutFragment.show(supportFragmentManager, "CHECKOUT")
    }

    override fun dismissPaymentFragment() {
        // A finishing or destroyed activity is skipped, and the isAdded check means only a
        // fragment that is attached gets dismissed.
        if (!isFinishing && !isDestroyed) {
            getPaymentFragment()?.let {
                if (it.isAdded) it.dismiss()
            }
        }
    }

    private fun getPaymentFragment(): BaseFragment? {
        // The safe cast gives null when no fragment has this tag or when it is not a BaseFragment.
        return supportFragmentManager.findFragmentByTag("PaymentFragment") as? BaseFragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only this request code is passed to the payment fragment; every other result goes to
            // super alone.
            1245 -> getPaymentFragment()?.handleActivityResult(resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDonationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // A "donation" extra takes priority over "itemId". With "itemId", the view model is asked
        // to load the item from its value.
        if (intent.hasExtra("donation")) {
            // The non-null assertion throws if the extra exists but cannot be read as a BasicItem.
            viewModel.donation = IntentExtras.getParcelableCompat(intent, "donation", BasicItem::class.java)!!
        } else if (intent.hasExtra("itemId")) {
            val itemId = IntentExtras.getParcelableCompat(intent, "itemId", ItemId::class.java)!!.value
            viewModel.loadDonationItem(itemId)
        } else {
            Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
            finishAfterTransition()
            // Returning here skips the click listeners, resume flow, content binding and observer
            // setup.
            return
        }
        val resumePaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)

        ViewUtils.setOnSafeClickListener(binding.ibBack) {
            onBackPressed()
        }
        ViewUtils.setOnSafeClickListener(binding.btnPositive) {
            viewModel.requestCheckout(viewModel.donation)
        }

        // When the view model returns no resume data, no payment fragment is shown. The tag must
        // stay "PaymentFragment" so getPaymentFragment can find it later.
        if (resumePaymentFlow) {
            val data = viewModel.getResumePaymentData()
            data?.let {
                PaymentFragmentFactory.newInstance(
                    adyenResponse = data.selectedPaymentMethods,
                    returnUrl = data.returnUrl,
                    isDonation = data.isDonation,
                    itemId = data.itemId
                ).show(supportFragmentManager, "PaymentFragment")
            }
        }

        // Content is read from viewModel.donation. The non-null assertions below throw if the
        // store name or description is null.
        ViewUtils.loadImage(viewModel.donation.information.logoPicture.currentUrl, binding.donationContent.donationLogo)
        binding.donationContent.storeName.text = viewModel.donation.store.storeNameAndBranch!!
        binding.donationContent.description.text = viewModel.donation.information.description!!

        val bottomNav = binding.bottomNav
        bottomNav.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the padding is set
                // once. By then bottomNav has a measured height; before layout that height would
                // be 0.
                bottomNav.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Keep the scrolling content clear of the bottom bar
                binding.donationContent.root.setPadding(0, 0, 0, bottomNav.height)
            }
        })

        // Opens the checkout each time the view model asks for one, while the screen is alive
        lifecycleScope.launch {
            viewModel.observeCheckoutRequests(this@DonationActivity)
        }

        viewModel.analytics.track(AnalyticsEvent.SCREEN_DONATION)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each new intent delivered to this activity is passed to the payment fragment, if one is
        // attached.
        getPaymentFragment()?.handleNewIntent(intent)
    }

    override fun onDestroy() {
        // The back callback is removed before super.onDestroy.
        backPressedCallback.remove()
        super.onDestroy()
    }
}
