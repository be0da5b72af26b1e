/*
 * Holds an Adyen PaymentMethod as PaymentDetails; the @Contextual method can be encoded only if
 * the module supplies its serializer.
 */
package app.checkout.payment

import payment.PaymentDetails
import com.adyen.checkout.components.core.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.BcmCard")
class BcmCard(
    @Contextual val method: PaymentMethod
) : PaymentDetails()
