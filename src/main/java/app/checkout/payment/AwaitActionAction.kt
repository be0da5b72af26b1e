/*
 * Carries an Adyen AwaitAction as PaymentDetails; because it is @Contextual, its serializer comes
 * from the serializers module at runtime.
 */
package app.checkout.payment

import payment.PaymentDetails
import com.adyen.checkout.components.core.action.AwaitAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.AwaitActionAction")
class AwaitActionAction(
    @Contextual val action: AwaitAction
) : PaymentDetails()
