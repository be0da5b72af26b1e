/*
 * Fails fast on a repeated key; build copies the entries, so later b calls leave maps already
 * built unchanged.
 */
package S8

import qa.ReadOnlyMap

/** Collects view-model keys in insertion order; build() makes the read-only map. */
class MapBuilder<K, V>(expectedSize: Int) {
    private val entries = LinkedHashMap<K, V>(expectedSize)

    fun b(key: K, value: V): MapBuilder<K, V> = apply { require(entries.put(key, value) == null) { "duplicate key: $key" } }

    fun build(): ReadOnlyMap<K, V> = ReadOnlyMap(LinkedHashMap(entries))
}
