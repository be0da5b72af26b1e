/*
 * Supplies the shared PaymentSerializerW2 instance, returning the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderX2 {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerW2.INSTANCE;
    }
}
