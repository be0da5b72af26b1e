/*
 * Shows one button per payment method found in its arguments. When a method is chosen, it asks the
 * shared CheckoutViewModel to pay, then either passes an action from the payment SDK to the host
 * activity or shows how the payment ended. The BaseFragment overrides handlePaymentAction,
 * handleActivityResult and handleNewIntent give the action or the redirect to
 * GenericActionComponent, and its result code arrives in onResultCode. While an action is open,
 * resume data is kept in secure preferences, and onResultCode clears it. The host activity must
 * implement ItemActionListener, and the arguments must hold the keys that PaymentFragmentFactory
 * sets.
 */
package paymentfactory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.checkout.payment.AwaitActionAction
import app.checkout.payment.ThreeDS
import app.payment.resume.ResumePaymentData
import base.BaseFragment
import billing.CheckoutViewModel
import com.adyen.checkout.action.core.GenericActionComponent
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethodInfo
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.SatispayPayload
import kotlinx.coroutines.launch
import payment.ErrorOutcome
import payment.ItemActionListener
import payment.PaymentDetails
import payment.RetryOutcome
import payment.TimeOutOutcome
import payment.UserAbortOutcome

/** Pays for an order with one of the methods the server offered, and shows how the payment ended. */
class PaymentFragment : BaseFragment() {
    /**
     * These view references are set in onViewCreated. Safe calls keep updates from failing if they
     * run before that.
     */
    private var status: TextView? = null
    private var retryButton: Button? = null
    /**
     * The last method chosen. The retry button pays with it again.
     */
    private var method: PaymentMethodInfo? = null
    /**
     * The last step that pay received successfully. handlePaymentAction reads its orderId and
     * paymentId, and they fall back to "" and null when no step exists yet.
     */
    private var step: CheckoutViewModel.PaymentStep? = null
    private val viewModel: CheckoutViewModel by activityViewModels()
    /**
     * Looked up through the App's module on every access. requireContext throws if the fragment is
     * not attached.
     */
    private val storage get() = (requireContext().applicationContext as App).appModule.securePreferencesProvider.get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.payment_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        status = view.findViewById(R.id.paymentStatus)
        // Before any method has been chosen, method is null and a tap does nothing.
        retryButton = ViewCompat.requireViewById<Button>(view, R.id.retryButton).apply { setOnClickListener { method?.let(::pay) } }
        // If the "adyenResponse" argument is missing or holds no methods, no buttons are added.
        val methods = BundleCompat.getParcelable(requireArguments(), "adyenResponse", PaymentMethods::class.java)
        val list = ViewCompat.requireViewById<LinearLayout>(view, R.id.paymentMethods)
        methods?.paymentMethods.orEmpty().forEach { m ->
            list.addView(Button(requireContext()).apply {
                // Falls back to the method's type when it has no name.
                text = m.name ?: m.type
                setOnClickListener { pay(m) }
            })
        }
    }

    /**
     * Hides retry and shows the processing text before the request. If pay fails, the code shows
     * RetryOutcome and the retry button comes back.
     */
    private fun pay(method: PaymentMethodInfo) {
        this.method = method
        retryButton?.isVisible = false
        status?.setText(R.string.payment_processing)
        val args = requireArguments()
        lifecycleScope.launch {
            // itemId must be present, otherwise !! throws; a missing isDonation reads as false.
            // ThreeDS and AwaitActionAction details go to the host with a null payload. Any other
            // details are shown directly as an outcome.
            viewModel.pay(args.getString("itemId")!!, method.type, args.getBoolean("isDonation")).onSuccess { step ->
                this@PaymentFragment.step = step
                // If the host activity does not implement ItemActionListener, this cast throws
                // ClassCastException.
                val host = requireActivity() as ItemActionListener
                when (val details = step.details) {
                    is ThreeDS -> host.onPaymentAction(step.provider, details.action, null)
                    is AwaitActionAction -> host.onPaymentAction(step.provider, details.action, null)
                    else -> showOutcome(details)
                }
            }.onFailure { showOutcome(RetryOutcome.INSTANCE) }
        }
    }

    override fun handlePaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        // Without an action, the provider's name becomes the error message.
        if (action == null) return showOutcome(ErrorOutcome(provider.name))
        // Kept while the provider has the payment, so that a return to the app can resume it.
        val args = requireArguments()
        // The "adyenResponse" and "returnUrl" arguments are required here, and !! throws if either
        // is missing.
        storage.resumePaymentData = ResumePaymentData(System.currentTimeMillis(), BundleCompat.getParcelable(args, "adyenResponse", PaymentMethods::class.java)!!,
            step?.orderId.orEmpty(), step?.paymentId, args.getString("itemId")!!, args.getString("returnUrl")!!, args.getBoolean("isDonation"), emptyList())
        GenericActionComponent.handleAction(action, ::onResultCode)
    }

    override fun handleActivityResult(resultCode: Int, data: Intent?) {
        // A cancelled activity result ends as a user abort. Any other result gives its data URI,
        // which may be null, to the redirect handler.
        if (resultCode == Activity.RESULT_CANCELED) showOutcome(UserAbortOutcome.INSTANCE)
        else GenericActionComponent.handleRedirect(data?.data, ::onResultCode)
    }

    override fun handleNewIntent(intent: Intent) = GenericActionComponent.handleRedirect(intent.data, ::onResultCode)

    private fun onResultCode(resultCode: String) {
        // Cleared before the result code is examined, so every ending, successful or not, drops
        // the pending resume.
        storage.resumePaymentData = null
        // For example, "Pending" shows the timeout text and "Error" shows retry. Only "Authorised"
        // opens the post-purchase screen, carrying isDonation, and then asks the host to close
        // this fragment.
        if (resultCode != "Authorised") return showOutcome(outcomeOf(resultCode))
        val isDonation = requireArguments().getBoolean("isDonation")
        startActivity(Intent(requireContext(), PostPurchaseActivity::class.java).putExtra("isDonation", isDonation))
        (requireActivity() as ItemActionListener).dismissPaymentFragment()
    }

    private fun showOutcome(outcome: PaymentDetails) {
        // Only these four outcomes do anything. Any other kind of details leaves the status text
        // as it was.
        when (outcome) {
            is UserAbortOutcome -> (requireActivity() as ItemActionListener).dismissPaymentFragment()
            is RetryOutcome -> {
                status?.setText(R.string.payment_retry)
                retryButton?.isVisible = true
            }
            is TimeOutOutcome -> status?.setText(R.string.payment_timeout)
            is ErrorOutcome -> status?.text = getString(R.string.payment_error, outcome.message)
        }
    }

    /** The outcome a result code of the payment SDK leads to, when it is not "Authorised". */
    private fun outcomeOf(resultCode: String): PaymentDetails = when (resultCode) {
        "Cancelled" -> UserAbortOutcome.INSTANCE
        "Pending", "Received" -> TimeOutOutcome.INSTANCE
        "Error" -> RetryOutcome.INSTANCE
        else -> ErrorOutcome(resultCode)
    }
}
