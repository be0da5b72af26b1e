/*
 * Carries a plain string payload as PaymentDetails, tagged by the SerialName string in polymorphic
 * form.
 */
package app.checkout.payment

import payment.PaymentDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.BcmMobile")
class BcmMobile(
    val payload: String
) : PaymentDetails()
