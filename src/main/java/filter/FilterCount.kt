/*
 * Wraps a filter count and throws IllegalArgumentException at construction if the count is
 * negative.
 */
package filter

@JvmInline
value class FilterCount(val value: Int) {
    init {
        require(value >= 0) { "Filter count has to be 0 or a positive number" }
    }
}
