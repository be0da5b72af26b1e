/*
 * Holds a string payload as PaymentDetails; polymorphic decoding selects this class by its
 * SerialName.
 */
package app.checkout.payment

import payment.PaymentDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.Twint")
class Twint(
    val payload: String
) : PaymentDetails()
