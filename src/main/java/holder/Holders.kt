/*
 * Wraps an IntProvider in a Holder; JvmStatic lets Java call create without the object's INSTANCE.
 */
package holder

import provider.IntProvider

/** Holds a provider of a value. */
class Holder(val provider: IntProvider)

object Holders {
    @JvmStatic
    fun create(provider: IntProvider): Holder = Holder(provider)
}
