/*
 * Iterates entries over key-value slot pairs: next() checks isModCountValid() through
 * checkCondition, advances two slots, and wraps the passed key and value in a MapEntry.
 */
package app.collections.persistent

import delta.counter.checkCondition

internal class EntryIterator<K, V>(
    private val parentIterator: TrieNode<K, V>
) : MapIterator<K, V, MutableMap.MutableEntry<K, V>>() {
    override fun next(): MutableMap.MutableEntry<K, V> {
        checkCondition(isModCountValid())
        moveIndexTo(currentIndex() + 2)
        return MapEntry(
            parentIterator,
            currentNodes()[currentIndex() - 2] as K,
            currentNodes()[currentIndex() - 1] as V
        )
    }
}
