/*
 * Wraps a PaymentMethods value as PaymentDetails; with no @Contextual, its serializer is fixed at
 * compile time.
 */
package app.checkout.payment

import payment.PaymentDetails
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Charity")
class Charity(
    val method: PaymentMethods
) : PaymentDetails()
