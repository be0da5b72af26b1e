/*
 * Stateless singleton payment outcome: every TimeOutOutcome equals every other one, hashes to the
 * same constant and prints as TimeOut.
 */
package payment;

import initializers.LazyInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class TimeOutOutcome extends PaymentDetails {
    @NotNull
    public static final TimeOutOutcome INSTANCE = new TimeOutOutcome();

    /**
     * Built on the first serializer() call; PUBLICATION mode may run the initializer on several
     * threads but keeps only one stored result.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(13));

    /**
     * No fields are compared, so any instance made apart from INSTANCE still equals it.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeOutOutcome)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps all equal instances hashing alike, as equals requires.
        return 2076816862;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    @Override
    public final String toString() {
        return "TimeOut";
    }

}
