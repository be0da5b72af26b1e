/*
 * Supplies the shared DisplayType instance as serializer, the same object each call.
 */
package payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderF {
    @NotNull
    public final KSerializer serializer() {
        return DisplayType.INSTANCE;
    }
}
