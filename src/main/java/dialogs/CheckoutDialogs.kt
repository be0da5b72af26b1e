/*
 * Builds the checkout bottom sheet from arguments set by the factory methods: the item, pickup
 * timestamp, return URL and donation flag. On Pay it asks the activity-scoped CheckoutViewModel to
 * place the order inside the fragment's lifecycleScope. On success it opens the payment fragment
 * with the returned methods and closes this sheet; on failure it writes the error message into the
 * status text.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import billing.CheckoutViewModel
import callbacks.CheckoutCallbacks
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import paymentfactory.PaymentFragmentFactory

/** The checkout sheet: the item and its price; Pay places the order and hands over to the payment step. */
class CheckoutDialogs : BottomSheetDialogFragment() {
    var callbacks = CheckoutCallbacks()
    private val viewModel: CheckoutViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.checkout_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // The factories always store basicItem, so the !! throws only if the sheet is created some
        // other way.
        val item = BundleCompat.getParcelable(args, "basicItem", BasicItem::class.java)!!
        ViewCompat.requireViewById<TextView>(view, R.id.itemName).text = item.information.name
        // The price is minor units divided by 10 to the power of decimals, printed with that many
        // decimals and the currency code. For example, 1250 with decimals 2 and code EUR gives
        // "12.50 EUR" in a locale that uses a dot. A null displayPrice sets the text to null.
        ViewCompat.requireViewById<TextView>(view, R.id.price).text = item.information.displayPrice?.let { "%.${it.decimals}f %s".format(it.minorUnits / Math.pow(10.0, it.decimals.toDouble()), it.code) }
        val status = ViewCompat.requireViewById<TextView>(view, R.id.status)
        ViewCompat.requireViewById<View>(view, R.id.payButton).setOnClickListener {
            // Read at click time from arguments; create has already folded CHARITY items into this
            // flag.
            val isDonation = args.getBoolean("isDonation")
            lifecycleScope.launch {
                // Runs in lifecycleScope, so the coroutine is cancelled when the fragment's
                // lifecycle is destroyed.
                viewModel.placeOrder(item.information.itemId, isDonation).onSuccess { methods ->
                    PaymentFragmentFactory.newInstance(methods, args.getString("returnUrl") ?: "", isDonation, item.information.itemId)
                        .show(parentFragmentManager, "PaymentFragment")
                    // Dismissed after the payment sheet is shown on the parent fragment manager,
                    // so that sheet outlives this one.
                    dismiss()
                }.onFailure { status.text = getString(R.string.payment_error, it.message) }
            }
        }
    }

    companion object {
        fun newDialog(basicItem: BasicItem, pickupTimeStamp: String?, returnUrl: String, isDonation: Boolean, callbacks: CheckoutCallbacks) =
            create(basicItem, pickupTimeStamp, returnUrl, isDonation, callbacks)

        fun newFragment(basicItem: BasicItem, pickupTimeStamp: String?, callbacks: CheckoutCallbacks) =
            create(basicItem, pickupTimeStamp, null, false, callbacks)

        fun newRedirectDialog(basicItem: BasicItem, pickupTimeStamp: String?, returnUrl: String, callbacks: CheckoutCallbacks) =
            create(basicItem, pickupTimeStamp, returnUrl, false, callbacks)

        /**
         * All three factories funnel here: newFragment passes no return URL and no donation, and
         * newRedirectDialog passes a URL but no donation. A null returnUrl reaches the payment
         * factory as an empty string. Donation is forced on for CHARITY items, so newFragment with
         * a CHARITY item still stores isDonation true.
         */
        private fun create(basicItem: BasicItem, pickupTimeStamp: String?, returnUrl: String?, isDonation: Boolean, callbacks: CheckoutCallbacks) =
            CheckoutDialogs().apply {
                arguments = bundleOf("basicItem" to basicItem, "pickupTimeStamp" to pickupTimeStamp, "returnUrl" to returnUrl, "isDonation" to (isDonation || basicItem.itemType == ItemType.CHARITY))
                // callbacks is kept only on the instance, not in the arguments bundle.
                this.callbacks = callbacks
            }
    }
}
