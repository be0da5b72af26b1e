/*
 * Supplies the shared PaymentSerializerT instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderU {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerT.INSTANCE;
    }
}
