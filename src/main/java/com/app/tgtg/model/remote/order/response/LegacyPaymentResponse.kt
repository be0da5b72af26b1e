/*
 * Holds one payment record decoded from snake_case JSON and passed between Android components as a
 * Parcelable, with the order state read through OrderStateSerializer.
 */
package com.app.tgtg.model.remote.order.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderStateSerializer
import ids.OrderId
import ids.PaymentId
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No non-null field has a default, so JSON missing one of those keys fails decoding. The state and
 * payload keys keep their property names.
 */
@Parcelize
@Serializable
internal data class LegacyPaymentResponse(
    @SerialName("failure_reason") val failureReason: String?,
    @SerialName("payment_id") val paymentId: PaymentId,
    @SerialName("payment_provider") val paymentProvider: PaymentProvider,
    @Serializable(with = OrderStateSerializer::class)
    val state: OrderState,
    val payload: String?,
    @SerialName("user_id") val userId: String,
    @SerialName("order_id") val orderId: OrderId,
) : Parcelable
