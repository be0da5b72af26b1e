/*
 * Sets the contract for a payment step shown as a bottom sheet: the checkout host forwards the
 * provider's next action or payload, activity results and new intents to the sheet, and each
 * subclass decides how to go on.
 */
package base

import android.content.Intent
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A payment step shown by a checkout host under the tag "PaymentFragment". */
abstract class BaseFragment : BottomSheetDialogFragment() {
    abstract fun handlePaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?)

    abstract fun handleActivityResult(resultCode: Int, data: Intent?)

    abstract fun handleNewIntent(intent: Intent)
}
