/*
 * Returns the checked value so calls nest inline; a negative value throws IllegalArgumentException
 * naming it.
 */
package R7

/** Argument checks of the view-model key map. */
object Preconditions {
    @JvmStatic
    fun checkNonNegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}
