/*
 * Describes a voucher whose value is a Price; state is a plain string that reads as "ACTIVE" when
 * absent.
 */
package com.app.tgtg.model.remote.voucher

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable

@Serializable
data class BasicVoucher(
    val id: String = "",
    val name: String? = null,
    val code: String? = null,
    val value: Price? = null,
    val validUntil: String? = null,
    val state: String = "ACTIVE",
)
