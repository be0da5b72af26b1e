/*
 * Returns the serializer of PaymentDetails, creating it on the first call and reusing it
 * afterwards.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PaymentOutcomeSerializerProvider {

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) PaymentDetails.serializerLazy.getValue();
    }
}
