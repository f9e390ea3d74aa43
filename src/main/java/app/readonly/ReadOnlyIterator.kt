/*
 * Passes iteration straight to the delegate, exposing only the read-only Iterator methods.
 */
package app.readonly

class ReadOnlyIterator<out T : Any>(private val delegate: Iterator<T>) : Iterator<T> {
    override fun hasNext(): Boolean = delegate.hasNext()
    override fun next(): T = delegate.next()
}
