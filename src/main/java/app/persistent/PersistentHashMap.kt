package app.persistent

/**
 * Persistent map with a bulk putAll that returns a PersistentHashMap, plus a mutable builder whose
 * build gives a persistent map back.
 */
public interface PersistentHashMap<K, out V> : PersistentMap<K, V> {
    public fun putAll(m: Map<out K, @UnsafeVariance V>): PersistentHashMap<K, V>
    public fun builder(): PersistentHashMapBuilder<K, @UnsafeVariance V>

    public interface PersistentHashMapBuilder<K, V> : MutableMap<K, V> {
        public fun build(): PersistentHashMap<K, V>
    }
}
