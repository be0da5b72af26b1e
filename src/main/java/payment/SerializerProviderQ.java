/*
 * Supplies the shared PaymentSerializerP instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderQ {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerP.INSTANCE;
    }
}
