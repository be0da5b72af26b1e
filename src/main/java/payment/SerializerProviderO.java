/*
 * Supplies the shared PaymentSerializerN instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderO {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerN.INSTANCE;
    }
}
