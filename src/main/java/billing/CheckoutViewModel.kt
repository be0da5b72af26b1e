/*
 * Drives checkout through a PaymentService over the shared ApiService. placeOrder gets the payment
 * methods for an order or a donation, then pay submits one item with the chosen method and returns
 * the provider's next step. Both calls yield a Result from PaymentCalls.result, and their JSON is
 * decoded with the ApiService's Json inside mapCatching, so decoding errors become failed Results
 * rather than thrown exceptions.
 */
package billing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import messages.MessageRepository
import network.ApiService
import payment.PaymentCalls
import payment.PaymentDetails
import payment.PaymentService
import repository.UserRepository
import tracking.EventTrackingManager

/** The checkout's calls: the order, then its payment. */
class CheckoutViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val messageRepository: MessageRepository,
    val apiService: ApiService,
) : ViewModel() {
    /**
     * Made once per view model; it shares its ApiService with the decoding below.
     */
    private val payments = PaymentService(apiService)

    /** A payment under way: who handles it, and the step it goes on with. */
    class PaymentStep(val provider: PaymentProvider, val orderId: String, val paymentId: String, val details: PaymentDetails)

    /** Orders the item (a donation, or a reservation for a purchase): the methods to pay it with. */
    suspend fun placeOrder(itemId: String, isDonation: Boolean): Result<PaymentMethods> =
        PaymentCalls.result { if (isDonation) payments.postInitialDonation(itemId) else payments.getReservation(itemId) }
            .mapCatching { apiService.json.decodeFromJsonElement(PaymentMethods.serializer(), it) }

    /** Pays one of the item with the method of type [method]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun pay(itemId: String, method: String, isDonation: Boolean): Result<PaymentStep> =
        PaymentCalls.result { if (isDonation) payments.postDonation(itemId, 1, method) else payments.submitWithCount(itemId, 1, method) }
            .mapCatching {
                // A missing orderId, paymentId, paymentProvider or step throws on !!, and so does
                // a provider name that PaymentProvider.valueOf does not know. mapCatching turns
                // each of these into a failure.
                val answer = it.jsonObject
                // The companion's serializer is cast to KSerializer<PaymentDetails>, which is what
                // the unchecked-cast suppression covers.
                val step = apiService.json.decodeFromJsonElement(PaymentDetails.Companion.serializer() as KSerializer<PaymentDetails>, answer["step"]!!)
                PaymentStep(PaymentProvider.valueOf(answer["paymentProvider"]!!.jsonPrimitive.content), answer["orderId"]!!.jsonPrimitive.content,
                    answer["paymentId"]!!.jsonPrimitive.content, step)
            }
}
