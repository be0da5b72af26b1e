/*
 * Supplies the shared PaymentSerializerC instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderD {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerC.INSTANCE;
    }
}
