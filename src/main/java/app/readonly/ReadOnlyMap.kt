/*
 * Delegates lookups to the wrapped map but rewraps entries, keys and values on every access, so
 * each read builds a new wrapper. Equality, hashing and text form come straight from the delegate.
 */
package app.readonly

class ReadOnlyMap<K, V, P>(private val delegate: Map<K, V>) : Map<K, V> by delegate {
    override val entries: Set<Map.Entry<K, V>> get() = delegate.entries.let(::ReadOnlyEntrySet)
    override val keys: Set<K> get() = delegate.keys.let(::ReadOnlySet)
    override val values: Collection<V> get() = delegate.values.let(::ReadOnlyCollection)
    override val size: Int get() = delegate.size

    override fun equals(other: Any?): Boolean = delegate == other
    override fun hashCode(): Int = delegate.hashCode()
    override fun toString(): String = delegate.toString()
}
