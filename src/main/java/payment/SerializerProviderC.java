/*
 * Supplies the shared PaymentSerializerB instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderC {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerB.INSTANCE;
    }
}
