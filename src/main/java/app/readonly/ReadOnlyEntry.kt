/*
 * Wraps a map entry, reading key and value through on every access.
 */
package app.readonly

class ReadOnlyEntry<K, V>(private val delegate: Map.Entry<K, V>) : Map.Entry<K, V> {
    override val key: K get() = delegate.key
    override val value: V get() = delegate.value
}
