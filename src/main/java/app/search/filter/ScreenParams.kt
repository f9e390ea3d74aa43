/*
 * Wraps the filter and sort parameters with an optional page title as a value class that compares
 * and hashes both fields.
 */
package app.search.filter

class ScreenParams(
    val filterSortParams: FilterSortParams = FilterSortParams(),
    val pageTitle: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenParams) return false

        if (filterSortParams != other.filterSortParams) return false
        if (pageTitle != other.pageTitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filterSortParams.hashCode()
        // A null title adds 0, so ScreenParams() hashes to 31 times the hash of a default
        // FilterSortParams.
        result = 31 * result + (pageTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScreenParams(filterSortParams=$filterSortParams, pageTitle=$pageTitle)"
    }
}
