/*
 * Exposes an Int `count` alongside a Sequence view of its elements.
 */
package app.sequence

interface CountedSequence<T> {

    val count: Int

    fun asSequence(): Sequence<T>
}
