/*
 * RECOMMENDATIONS is the only source; data-class equality compares all three fields.
 */
package C7

enum class ImpressionSource { RECOMMENDATIONS }

/** An item shown in a list, at its position, from its source. */
data class ImpressionEvent(val itemId: String, val position: Int, val source: ImpressionSource)
