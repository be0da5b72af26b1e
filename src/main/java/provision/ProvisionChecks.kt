/*
 * Passes non-null values through and turns a null from a provider into a NullPointerException.
 */
package provision

object ProvisionChecks {
    /** A provider must not hand out null. */
    @JvmStatic
    fun <T> requireProvided(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
