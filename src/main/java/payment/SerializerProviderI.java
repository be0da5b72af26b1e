/*
 * Supplies the shared PaymentSerializerH instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderI {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerH.INSTANCE;
    }
}
