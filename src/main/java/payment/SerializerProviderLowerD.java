/*
 * Supplies the shared PaymentSerializerLowerC instance, returning the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderLowerD {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerLowerC.INSTANCE;
    }
}
