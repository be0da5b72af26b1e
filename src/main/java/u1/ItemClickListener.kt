/*
 * A fun interface, so a Kotlin lambda can stand in for the listener.
 */
package u1

/** A listener handed one value, such as the item of a tapped row. */
fun interface ItemClickListener {
    fun onItemClick(item: Any?)
}
