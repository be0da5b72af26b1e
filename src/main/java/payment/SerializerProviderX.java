/*
 * Supplies the shared PaymentSerializerW instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderX {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerW.INSTANCE;
    }
}
