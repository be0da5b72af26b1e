/*
 * Supplies the shared PaymentSerializerLowerS instance, returning the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderLowerT {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerLowerS.INSTANCE;
    }
}
