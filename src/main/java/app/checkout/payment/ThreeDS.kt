/*
 * Carries a general Adyen Action as PaymentDetails; @Contextual leaves its serializer to the
 * module configured at runtime.
 */
package app.checkout.payment

import payment.PaymentDetails
import com.adyen.checkout.components.core.action.Action
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.ThreeDS")
class ThreeDS(
    @Contextual val action: Action
) : PaymentDetails()
