/*
 * Supplies the shared PaymentSerializerF instance, the same object on each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderG {
    @NotNull
    public final KSerializer serializer() {
        return PaymentSerializerF.INSTANCE;
    }
}
