/*
 * Links PaymentService to Kotlin. It builds the JSON argument object for each request, and it
 * turns the raw value a payment call returns into a Result.
 */
package payment

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object PaymentCalls {
    /** Boxes a value (or a failure) as the kotlin.Result the payment calls resume with. */
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)

    /** The arguments of a payment call as JSON: alternating names and values. */
    @JvmStatic
    fun args(vararg namesAndValues: Any?) = JsonObject(namesAndValues.toList().chunked(2).associate { (name, value) ->
        name as String to when (value) {
            // Values are mapped by type: JSON elements are kept, numbers and booleans become JSON
            // primitives, and anything else becomes a JSON string through toString. For example
            // ("count", 2, "orderId", "42") gives {"count":2,"orderId":"42"}. Names must be
            // Strings and come in pairs. If a name repeats, its last value wins.
            null -> JsonNull
            is JsonElement -> value
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    })

    /**
     * Awaits one of PaymentService's Result calls: a call that finishes at once returns its value
     * as is, one that suspended resumes with it boxed, and both come out here as the Result.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun result(call: suspend () -> Any?): Result<JsonElement> {
        val value = call()
        return (if (value is Result<*>) value else box(value)) as Result<JsonElement>
    }
}
