/*
 * Supplies the shared PaymentSerializerLowerM instance, returning the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderLowerN {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerLowerM.INSTANCE;
    }
}
