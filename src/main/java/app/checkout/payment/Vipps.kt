/*
 * Stores a raw string payload as PaymentDetails, identified in polymorphic output by the
 * SerialName string.
 */
package app.checkout.payment

import payment.PaymentDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.Vipps")
class Vipps(
    val payload: String
) : PaymentDetails()
