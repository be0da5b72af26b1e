/*
 * Creates a PaymentFragment with the four argument keys that PaymentFragment reads. The keys on
 * both sides must match.
 */
package paymentfactory

import androidx.core.os.bundleOf
import com.app.tgtg.model.remote.payment.PaymentMethods

object PaymentFragmentFactory {
    fun newInstance(adyenResponse: PaymentMethods, returnUrl: String, isDonation: Boolean, itemId: String) = PaymentFragment().apply {
        arguments = bundleOf("adyenResponse" to adyenResponse, "returnUrl" to returnUrl, "isDonation" to isDonation, "itemId" to itemId)
    }
}
