/*
 * Moves the element at index to the front. Index 0 or an out-of-range index is ignored.
 */
package app.extensions2

fun <T> MutableList<T>.moveToFront(index: Int) {
    if (index in 1 until size) {
        val element = get(index)
        removeAt(index)
        add(0, element)
    }
}
