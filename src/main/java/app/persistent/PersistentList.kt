/*
 * Adds a default subList to persistent lists that returns a read-only range view instead of a
 * copy. The view checks its bounds once against the source size and keeps a fixed length. It turns
 * its own indexes into source indexes by adding fromIndex.
 */
package app.persistent

import app.bounds.ListIndexChecks

public interface PersistentList<out E> : List<E>, PersistentCollection<E> {
    override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> = SubList(this, fromIndex, toIndex)

    // Read-only view over a range of the source list
    private class SubList<E>(private val source: PersistentList<E>, private val fromIndex: Int, private val toIndex: Int) : AbstractList<E>(), PersistentList<E> {
        // Set once in init from toIndex - fromIndex. It bounds every later get and nested subList.
        private var length: Int

        init {
            ListIndexChecks.checkRangeIndexes(fromIndex, toIndex, source.size)
            length = toIndex - fromIndex
        }

        // Nesting maps back onto the original source instead of stacking views. For example,
        // subList(2, 6).subList(1, 3) becomes SubList(source, 3, 5).
        override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> {
            ListIndexChecks.checkRangeIndexes(fromIndex, toIndex, length)
            return SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }

        // The index is checked against the view's length, not the source size, so reads past the
        // range fail even when the source has more elements.
        override fun get(index: Int): E {
            ListIndexChecks.checkElementIndex(index, length)

            return source[fromIndex + index]
        }

        override val size: Int get() = length
    }
}
