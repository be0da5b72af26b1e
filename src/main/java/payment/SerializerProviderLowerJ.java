/*
 * Supplies the shared PaymentSerializerLowerI instance, returning the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderLowerJ {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerLowerI.INSTANCE;
    }
}
