/*
 * Presents a set of entries whose iterator wraps every yielded entry in ReadOnlyEntry, while
 * membership checks go to the parent collection over the same delegate.
 */
package app.readonly

class ReadOnlyEntrySet<K, V>(private val delegate: Set<Map.Entry<K, V>>) : ReadOnlyCollection<Map.Entry<K, V>>(delegate), Set<Map.Entry<K, V>> {
    override fun contains(element: Map.Entry<K, V>): Boolean = super.contains(element)

    override fun iterator(): Iterator<Map.Entry<K, V>> = with(delegate.iterator()) {
        object : Iterator<Map.Entry<K, V>> {
            override fun next(): Map.Entry<K, V> = this@with.next().let(::ReadOnlyEntry)
            override fun hasNext(): Boolean = this@with.hasNext()
        }
    }
}
