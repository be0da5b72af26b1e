/*
 * Supplies the shared PaymentSerializerI instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderJ {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerI.INSTANCE;
    }
}
