/*
 * Supplies the shared PaymentSerializerZ instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderA {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerZ.INSTANCE;
    }
}
