package productlist

import app.search.filter.FilterSortViewState
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy
import kotlinx.coroutines.flow.StateFlow

/**
 * Lets FilterFragment depend on this interface instead of FilterSortViewModel directly.
 */
interface FilterViewModelApi {
    fun getFilterState(): StateFlow<FilterSortViewState>
    fun setSortBy(sort: SortBy)
    fun getFilterData(): FilterData
    fun onFilterChanged(filterId: String, group: String, isApplied: Boolean, isUnique: Boolean)
    /**
     * Null when the sort is unchanged from the one the screen opened with.
     */
    fun getSortBy(): SortBy?
}
