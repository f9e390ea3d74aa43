/*
 * Mutable counter; addCount adds in place and wraps on Int overflow.
 */
package delta.counter

data class DeltaCounter(
    var count: Int = 0
) {

    fun addCount(that: Int) {
        count += that
    }
}
