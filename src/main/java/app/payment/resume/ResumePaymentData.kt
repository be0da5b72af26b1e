package app.payment.resume

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.Serializable

/**
 * Data needed to resume a payment.
 *
 * @param orderCreatedAt time of when the order was created.
 * @param selectedPaymentMethods selected payment method.
 * @param orderId id of the order.
 * @param paymentId id of the payment.
 * @param itemId id of the store item.
 * @param returnUrl return url of the payment.
 * @param isDonation whether the payment is a donation.
 * @param listOfPayments list of payments.
 */
@Serializable
public data class ResumePaymentData(
    val orderCreatedAt: Long,
    val selectedPaymentMethods: PaymentMethods,
    val orderId: String,
    val paymentId: String?,
    val itemId: String,
    val returnUrl: String,
    val isDonation: Boolean,
    val listOfPayments: List<Int>
)
