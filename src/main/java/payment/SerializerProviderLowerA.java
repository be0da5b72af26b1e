/*
 * Supplies the shared PaymentSerializerZ2 instance, returning the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderLowerA {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerZ2.INSTANCE;
    }
}
