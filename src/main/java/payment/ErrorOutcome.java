/*
 * Serializable payment outcome that carries an error message. It is built either directly from a
 * message or by the deserializer, which also passes a bitmask of the fields it has read.
 */
package payment;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class ErrorOutcome extends PaymentDetails {
    @NotNull
    public static final ErrorOutcomeSerializerProvider Companion = new ErrorOutcomeSerializerProvider();
    public final String message;

    /**
     * Bit 0 of seenFields marks message as read: 1 & 1 passes, but 0 or 2 fails the check and
     * throws.
     */
    public ErrorOutcome(int seenFields, String message) {
        super();
        // Used by deserialization: the message field must have been present.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, ErrorSerializer.descriptor);
            // throwMissingFieldException always throws, so this line only closes the branch for
            // Java's flow rules.
            throw null;
        }
        this.message = message;
    }

    public ErrorOutcome(String message) {
        super();
        this.message = message;
    }

}
