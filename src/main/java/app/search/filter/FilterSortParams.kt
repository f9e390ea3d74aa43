/*
 * Holds the filter and sort inputs for a search screen as a hand-written value class. Equality,
 * hashing and the text form all cover the same five fields, so instances with equal fields act as
 * one key in sets and maps.
 */
package app.search.filter

import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy

/**
 * The defaults describe a loading state with no matches, no chosen sort and a default FilterData.
 */
class FilterSortParams(
    val ignoreCategoryFilters: Boolean = false,
    val isLoading: Boolean = true,
    val totalMatches: Int = 0,
    val sortBy: SortBy? = null,
    val filterData: FilterData = FilterData(),
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterSortParams) return false

        if (ignoreCategoryFilters != other.ignoreCategoryFilters) return false
        if (isLoading != other.isLoading) return false
        if (totalMatches != other.totalMatches) return false
        if (sortBy != other.sortBy) return false
        if (filterData != other.filterData) return false

        return true
    }

    /**
     * Combines the fields in declaration order with the usual 31 multiplier. A null sortBy adds 0,
     * and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = ignoreCategoryFilters.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + totalMatches
        result = 31 * result + (sortBy?.hashCode() ?: 0)
        result = 31 * result + filterData.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterSortParams(ignoreCategoryFilters=$ignoreCategoryFilters," +
                " isLoading=$isLoading, totalMatches=$totalMatches, sortBy=$sortBy, filterData=$filterData)"
    }
}
