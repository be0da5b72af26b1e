/*
 * Models an order as the server sends it and as screens pass it along in parcels. Every property
 * of Order and AdditionalOrderInformation has a default, so a JSON object lacking a key still
 * decodes and Order() builds an empty order. The state goes through OrderStateSerializer, which
 * maps names both ways and never fails on a state name it does not know.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

enum class OrderType { MAGICBAG, FLASH_SALES, MANUFACTURER, CHARITY }

/**
 * The annotation makes every OrderState property, Order.state included, use the name-based
 * serializer below instead of the default enum handling.
 */
@Serializable(OrderStateSerializer::class)
enum class OrderState { ACTIVE, PICKED_UP, DONE, EXPIRED, CANCELLED, REFUNDED_OR_CANCELLED, UNCOLLECTED, UNCOLLECTED_CHARITY }

/** Order states by name; a state this app does not know reads as DONE. */
object OrderStateSerializer : KSerializer<OrderState> {
    /**
     * Declared as a plain string kind, so a state is encoded as its bare name.
     */
    override val descriptor = PrimitiveSerialDescriptor("OrderState", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: OrderState) = encoder.encodeString(value.name)
    /**
     * Matches entry names case-sensitively: "PICKED_UP" reads as PICKED_UP, while "picked_up" or
     * any unlisted name reads as DONE.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeString().let { s -> OrderState.entries.firstOrNull { it.name == s } ?: OrderState.DONE }
}

/**
 * Optional extras on an order; every field may be absent, and pickupDocumentHasBeenGenerated then
 * reads as false.
 */
@Serializable
@Parcelize
data class AdditionalOrderInformation(
    val redeemedAt: String? = null,
    val nameOfRedeemer: String? = null,
    val pickupDocumentHasBeenGenerated: Boolean = false,
    val manifestUrl: String? = null,
    val charityItemDescription: String? = null,
) : Parcelable

/**
 * The defaults describe a fresh single-item order: ACTIVE, MAGICBAG, quantity 1, support available
 * and packaging UNKNOWN. Because the class is Parcelize, each property type, such as Price,
 * PickupInterval and StoreLocation, must itself be parcelable or otherwise supported.
 */
@Serializable
@Parcelize
data class Order(
    val orderId: String = "",
    val invitationId: String? = null,
    val state: OrderState = OrderState.ACTIVE,
    val orderType: OrderType = OrderType.MAGICBAG,
    val itemId: String? = null,
    val storeId: String? = null,
    val quantity: Int = 1,
    val totalPrice: Price? = null,
    val timeOfPurchase: String? = null,
    val pickupInterval: PickupInterval? = null,
    val storeTimeZone: String? = null,
    val pickupLocation: StoreLocation = StoreLocation(),
    val itemCollectionInfo: String? = null,
    val storeName: String? = null,
    val storeNameAndBranch: String? = null,
    val itemName: String? = null,
    val isBuffet: Boolean = false,
    val buffetHandlingInstruction: String? = null,
    val foodHandlingInstruction: String? = null,
    val paymentMethodDisplayName: String? = null,
    val isSupportAvailable: Boolean = true,
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    val additionalOrderInformation: AdditionalOrderInformation? = null,
) : Parcelable
