/*
 * Hands out the single shared ErrorSerializer used to encode and decode ErrorOutcome.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ErrorOutcomeSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return ErrorSerializer.INSTANCE;
    }
}
