/*
 * Supplies the shared PaymentSerializerC0 instance, returning the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderD0 {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerC0.INSTANCE;
    }
}
