package u1

/** A listener handed one value, such as the item of a tapped row. */
fun interface a_2 {
    fun b(o: Any?)
}
