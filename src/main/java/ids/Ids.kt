/*
 * Gives each kind of id its own wrapper type around a string, so ids of different kinds can't be
 * mixed up, while the wire form stays a bare string. Each id's nested Serializer passes its
 * constructor and its value getter to IdSerializer, which does the conversion both ways. Parcelize
 * writes the same single value into parcels for intents.
 */
package ids

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Ids travel as plain strings in JSON and as parcels in intents. */
abstract class IdSerializer<T>(name: String, val make: (String) -> T, val value: (T) -> String) : KSerializer<T> {
    /**
     * A STRING primitive kind makes formats treat the id as a plain string, not an object.
     */
    override val descriptor = PrimitiveSerialDescriptor(name, PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(value(value))
    /**
     * No format check is done: any decoded string becomes an id.
     */
    override fun deserialize(decoder: Decoder) = make(decoder.decodeString())
}

@Parcelize
@Serializable(ItemId.Serializer::class)
data class ItemId(val value: String) : Parcelable {
    object Serializer : IdSerializer<ItemId>("ItemId", ::ItemId, { it.value })
}

@Parcelize
@Serializable(OrderId.Serializer::class)
data class OrderId(val value: String) : Parcelable {
    object Serializer : IdSerializer<OrderId>("OrderId", ::OrderId, { it.value })
}

@Parcelize
@Serializable(StoreId.Serializer::class)
data class StoreId(val value: String) : Parcelable {
    object Serializer : IdSerializer<StoreId>("StoreId", ::StoreId, { it.value })
}

@Parcelize
@Serializable(PaymentId.Serializer::class)
data class PaymentId(val value: String) : Parcelable {
    object Serializer : IdSerializer<PaymentId>("PaymentId", ::PaymentId, { it.value })
}
