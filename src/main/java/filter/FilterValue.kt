/*
 * Wraps a filter value string; ofValue throws IllegalArgumentException on null instead of wrapping
 * it.
 */
package filter

@JvmInline
value class FilterValue(val _value: String) {
    companion object {
        fun ofValue(text: String?): FilterValue {
            require(text != null) { "Filter value can't be null" }
            return FilterValue(text)
        }
    }
}
