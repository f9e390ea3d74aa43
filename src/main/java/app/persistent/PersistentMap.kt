package app.persistent

/**
 * Read-only map marker with covariant values, adding nothing to Map.
 */
public interface PersistentMap<K, out V> : Map<K, V>
