package qa

/** A read-only map of view-model keys. */
class ReadOnlyMap<K, V>(map: Map<K, V>) : Map<K, V> by map
