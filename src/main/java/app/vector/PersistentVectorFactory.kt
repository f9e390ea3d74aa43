package app.vector

import app.persistent.PersistentList
import app.persistent.PersistentVector

/**
 * Creates persistent vectors: read-only lists whose changes return a new vector and leave the old one as it was.
 */
object PersistentVectorFactory {
    fun <E> empty(): PersistentVector<E> = ArrayPersistentVector(emptyList())

    // Copies its elements on every change; a builder collects many changes before one copy.
    private class ArrayPersistentVector<E>(private val items: List<E>) : AbstractList<E>(), PersistentVector<E> {
        override val size: Int get() = items.size

        override fun get(index: Int): E = items[index]

        override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> = super<PersistentVector>.subList(fromIndex, toIndex)

        override fun addAll(elements: Collection<E>): PersistentVector<E> =
            if (elements.isEmpty()) this else ArrayPersistentVector(items + elements)

        override fun builder(): PersistentVector.PersistentVectorBuilder<E> = Builder(ArrayList(items))
    }

    private class Builder<E>(private val items: ArrayList<E>) : MutableList<E> by items, PersistentVector.PersistentVectorBuilder<E> {
        override fun build(): PersistentVector<E> = ArrayPersistentVector(ArrayList(items))
    }
}
