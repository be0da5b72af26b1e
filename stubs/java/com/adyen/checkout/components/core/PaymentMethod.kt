// Stand-in for the payment SDK's (v5) payment method models, which no registry serves: only the
// members the app reads.
package com.adyen.checkout.components.core

import kotlinx.serialization.Serializable

@Serializable
class PaymentMethod(val type: String? = null, val name: String? = null)

@Serializable
class StoredPaymentMethod(
    val id: String? = null,
    val type: String? = null,
    val brand: String? = null,
    val lastFour: String? = null,
)
