package qa

/** A read-only map of view-model keys. */
class F_2<K, V>(map: Map<K, V>) : Map<K, V> by map
