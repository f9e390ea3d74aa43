/*
 * Checks an index or a range against a list size before any element is reached.
 */
package app.bounds

/**
 * Index checks for list implementations; both throw IndexOutOfBoundsException.
 */
object ListIndexChecks {
    /**
     * Valid indexes run from 0 to size - 1, so a size of 0 rejects every index.
     */
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * An empty range at the end, such as (3, 3, 3), passes both checks; a reversed range within
     * bounds, such as (4, 3, 5), passes the first check and throws IllegalArgumentException.
     */
    fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }
}
