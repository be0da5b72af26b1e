/*
 * Supplies the shared PaymentSerializerT2 instance, returning the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderU2 {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerT2.INSTANCE;
    }
}
