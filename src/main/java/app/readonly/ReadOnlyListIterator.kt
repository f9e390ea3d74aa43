/*
 * Forwards every ListIterator call to the delegate, so position and both indices always match it,
 * and offers no set, add or remove.
 */
package app.readonly

class ReadOnlyListIterator<out T : Any>(private val delegate: ListIterator<T>) : ListIterator<T> {
    override fun hasNext(): Boolean = delegate.hasNext()
    override fun hasPrevious(): Boolean = delegate.hasPrevious()
    override fun next(): T = delegate.next()
    override fun previous(): T = delegate.previous()
    override fun nextIndex(): Int = delegate.nextIndex()
    override fun previousIndex(): Int = delegate.previousIndex()
}
