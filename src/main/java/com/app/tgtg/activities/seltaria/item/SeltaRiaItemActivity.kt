/*
 * Hosts an item screen built in Compose and acts as the ItemActionListener for checkout and
 * payment. It opens checkout dialogs under the "CHECKOUT" tag and forwards payment actions,
 * activity results and dismissal to the fragment tagged "PaymentFragment". onCreate registers the
 * back callback, primes view model state and starts the status collection before it sets the
 * Compose content and the status bar styling. onDestroy releases the back callback.
 */
package com.app.tgtg.activities.seltaria.item

import base.BaseFragment
import callbacks.CheckoutCallbacks
import dialogs.CheckoutDialogs
import X4.BackCallback
import X4.GroupCollector
import groups.SeltaRiaItemViewModel
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import kotlinx.coroutines.launch
import payment.ItemActionListener
import androidx.core.content.res.ResourcesCompat
import app.injection.activities.BaseInjectedActivity

class SeltaRiaItemActivity : BaseInjectedActivity(5), ItemActionListener {

    val viewModel: SeltaRiaItemViewModel
        by viewModels()

    private val backCallback = BackCallback(this)

    /**
     * Returns null when no fragment carries the tag or it is not a BaseFragment, and callers use
     * ?. so each forwarding call does nothing in that case.
     */
    fun getPaymentFragment() = supportFragmentManager.findFragmentByTag("PaymentFragment") as? BaseFragment

    override fun attachBaseContext(newBase: Context?) {
        // The incoming configuration, or a default one when newBase is null, is copied and its
        // fontScale pinned to 1.0 so text on this screen ignores the system font size; the
        // override has to be applied before the activity's resources are first created.
        val config = Configuration(newBase?.resources?.configuration ?: Configuration())
        config.fontScale = 1.0f
        applyOverrideConfiguration(config)
        super.attachBaseContext(newBase)
    }

    override fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        getPaymentFragment()?.handlePaymentAction(provider, action, payload)
    }

    override fun showCheckoutWithUrl(basicItem: BasicItem, currencyCode: String?, requires3ds: Boolean) {
        // All three checkout variants share the "CHECKOUT" tag. This one passes the return URL and
        // the 3DS flag, showCheckout passes no URL, and showRedirectCheckout passes the URL without the flag.
        CheckoutDialogs.newDialog(
            basicItem,
            currencyCode,
            "adyencheckout://com.app.tgtg.itemview",
            requires3ds,
            CheckoutCallbacks(),
        )
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun showCheckout(basicItem: BasicItem, currencyCode: String?) {
        CheckoutDialogs.newFragment(
            basicItem,
            currencyCode,
            CheckoutCallbacks(),
        )
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun showRedirectCheckout(basicItem: BasicItem, currencyCode: String?) {
        CheckoutDialogs.newRedirectDialog(
            basicItem,
            currencyCode,
            "adyencheckout://com.app.tgtg.itemview",
            CheckoutCallbacks(),
        )
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun dismissPaymentFragment() {
        // No dismissal is attempted while the activity is finishing or destroyed, or when the
        // fragment is not added.
        if (!isFinishing && !isDestroyed) getPaymentFragment()?.let { if (it.isAdded) it.dismiss() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1245 go to the payment fragment; every other result is
        // handled by super alone.
        if (requestCode == 1245) getPaymentFragment()?.handleActivityResult(resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(backCallback)

        viewModel.apply {
            // A null name and an empty name both turn on the back button, so name "" gives
            // showBack true.
            if (name?.isEmpty() ?: true) {
                showBack.value = true
            }
            // Loading is set before the status collection starts, so the first state it sees is
            // loading.
            loading.value = true

            // Collected in the activity's scope, so a recreated activity collects anew and the
            // old collection ends with the old activity.
            lifecycleScope.launch { status.collect(GroupCollector(viewModel)) }
        }

        val composeView = ComposeView(context = this)
        composeView.setContent {
            Content(activity = this)
        }
        setContentView(composeView)

        // Drawing the system bar background and clearing the translucent flag lets statusBarColor
        // take effect, and light status bars give dark icons over the light grey color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.transparent_light_grey_background, null)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun onDestroy() {
        // The back callback is released before super.onDestroy runs.
        backCallback.release()
        super.onDestroy()
    }

}
