/*
 * Reads and writes the error outcome as a structure named "Error" with one string element at index
 * 0. serialize writes only the message. deserialize asks for element indices until DECODE_DONE,
 * reads the message when index 0 comes up, and builds the outcome from the message and a bitmask
 * of the fields it saw.
 */
package payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** The serializer of ErrorOutcome: one required field, message. */
class ErrorSerializer private constructor() : KSerializer<ErrorOutcome> {
    /**
     * Every instance returns the single companion descriptor, so INSTANCE and any other instance
     * describe the same shape.
     */
    override val descriptor: SerialDescriptor get() = Companion.descriptor

    override fun serialize(encoder: Encoder, value: ErrorOutcome) =
        encoder.encodeStructure(descriptor) { encodeStringElement(descriptor, 0, value.message) }

    override fun deserialize(decoder: Decoder): ErrorOutcome = decoder.decodeStructure(descriptor) {
        // Bit 1 is set once message has been read. seen and the message, which is still null if no
        // element 0 came, both go to ErrorOutcome's two-argument constructor.
        var seen = 0
        var message: String? = null
        while (true) {
            when (decodeElementIndex(descriptor)) {
                0 -> { message = decodeStringElement(descriptor, 0); seen = seen or 1 }
                CompositeDecoder.DECODE_DONE -> break
            }
        }
        ErrorOutcome(seen, message)
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorSerializer()

        @JvmField
        val descriptor: SerialDescriptor = buildClassSerialDescriptor("Error") { element<String>("message") }
    }
}
