/*
 * Supplies the shared PaymentSerializerK instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderL {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerK.INSTANCE;
    }
}
