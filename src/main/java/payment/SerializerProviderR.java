/*
 * Supplies the shared PaymentSerializerQ instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderR {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerQ.INSTANCE;
    }
}
