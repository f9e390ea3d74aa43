/*
 * Bundles the sort and filter view states with the apply button flag, which is off by default.
 */
package app.search.filter

data class FilterSortViewState(
    val sortByViewState: SortByViewState = SortByViewState(),
    val filterViewState: FilterViewState = FilterViewState(),
    val isApplyFiltersButtonEnabled: Boolean = false,
)
