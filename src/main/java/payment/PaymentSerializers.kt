/*
 * Declares named KSerializer objects that hand every member (descriptor, serialize and
 * deserialize) to JsonElement.serializer(). Each one reads and writes an arbitrary JSON tree
 * unchanged and maps to no typed model. Because they all delegate to the same serializer, they
 * also share one descriptor, so nothing in the serialized form tells them apart. Changing one of
 * them to a typed serializer changes the payload shape only for the code that obtains that
 * particular object.
 */
package payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

// The serializers the payment companions (SerializerProvider*) hand out: their payloads are JSON.
object PaymentSerializerZ : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerZ0 : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerB : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerC : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerC0 : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerF : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerH : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerI : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerK : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerL : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerN : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerP : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerQ : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerT : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerT2 : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerW : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerW2 : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerZ2 : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerLowerC : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerLowerF : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerLowerI : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerLowerM : KSerializer<JsonElement> by JsonElement.serializer()
object PaymentSerializerLowerS : KSerializer<JsonElement> by JsonElement.serializer()
/**
 * Despite its name, this is the same JSON passthrough as the objects above and has nothing of its
 * own.
 */
object DisplayType : KSerializer<JsonElement> by JsonElement.serializer()
