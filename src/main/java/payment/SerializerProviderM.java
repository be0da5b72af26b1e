/*
 * Supplies the shared PaymentSerializerL instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderM {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerL.INSTANCE;
    }
}
