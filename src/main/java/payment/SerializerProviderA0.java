/*
 * Supplies the shared PaymentSerializerZ0 instance, returning the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderA0 {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerZ0.INSTANCE;
    }
}
