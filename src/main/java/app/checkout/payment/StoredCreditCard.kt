/*
 * Pairs an Adyen StoredPaymentMethod, encoded contextually, with a showZipcode flag as one
 * PaymentDetails entry.
 */
package app.checkout.payment

import payment.PaymentDetails
import com.adyen.checkout.components.core.StoredPaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded polymorphically, this subtype is chosen by the SerialName string, so changing it
 * stops saved values from reading back.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.StoredCreditCard")
class StoredCreditCard(
    @Contextual val method: StoredPaymentMethod,
    val showZipcode: Boolean
) : PaymentDetails()
