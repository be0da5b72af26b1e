/*
 * Holds payment models: a price in minor units, a redirect payload and the list of payment methods
 * offered at checkout, all serializable and parcelable.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** An amount in minor units of its currency (code 'EUR', minorUnits 350, decimals 2 = 3.50). */
@Serializable
@Parcelize
data class Price(val code: String = "", val minorUnits: Int = 0, val decimals: Int = 2) : Parcelable

@Serializable
@Parcelize
data class SatispayPayload(val token: String? = null, val redirectUrl: String? = null) : Parcelable

/** The payment methods the server offers for a checkout. */
@Serializable
@Parcelize
data class PaymentMethods(val paymentMethods: List<PaymentMethodInfo> = emptyList()) : Parcelable

/**
 * type defaults to an empty string, and storedPaymentMethodId stays null when the server omits it.
 */
@Serializable
@Parcelize
data class PaymentMethodInfo(val type: String = "", val name: String? = null, val storedPaymentMethodId: String? = null) : Parcelable
