/*
 * Supplies the shared PaymentSerializerLowerF instance, returning the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderLowerG {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerLowerF.INSTANCE;
    }
}
