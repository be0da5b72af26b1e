/*
 * Abstract base of the payment outcome types, with a serializer that is built on first request.
 */
package payment;

import initializers.LazyInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

public abstract class PaymentDetails {
    @NotNull
    public static final PaymentOutcomeSerializerProvider Companion = new PaymentOutcomeSerializerProvider();
    /**
     * In PUBLICATION mode, racing threads may each run the initializer, but only the first value
     * stored is kept and returned.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(11));

}
