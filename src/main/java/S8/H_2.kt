package S8

import qa.F_2

/** Collects view-model keys in insertion order; a() builds the read-only map. */
class H_2<K, V>(expectedSize: Int) {
    private val entries = LinkedHashMap<K, V>(expectedSize)

    fun b(key: K, value: V): H_2<K, V> = apply { require(entries.put(key, value) == null) { "duplicate key: $key" } }

    fun a(): F_2<K, V> = F_2(LinkedHashMap(entries))
}
