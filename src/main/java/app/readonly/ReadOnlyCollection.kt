package app.readonly

/**
 * Read-only view of [delegate]: implements only Collection, and its iterator cannot remove.
 */
open class ReadOnlyCollection<E>(private val delegate: Collection<E>) : Collection<E> by delegate {
    override fun iterator(): Iterator<E> = with(delegate.iterator()) {
        object : Iterator<E> {
            override fun next(): E = this@with.next()
            override fun hasNext(): Boolean = this@with.hasNext()
        }
    }

    override fun equals(other: Any?): Boolean = delegate == other
    override fun hashCode(): Int = delegate.hashCode()
    override fun toString(): String = delegate.toString()
}
