/*
 * Carries one string, read from the serialized "result" key by kotlinx.serialization.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteCardResponse(@SerialName("result") val result: String)
