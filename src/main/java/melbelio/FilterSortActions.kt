package melbelio

import app.results.FilterState as FilterUiState
import app.search.filter.FilterSortParams
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy
import kotlinx.coroutines.flow.StateFlow

/**
 * Filter and sort state shared by result screens. The UI state is a flow, while the applied filter
 * and sort are read directly.
 */
interface FilterSortActions {
    /**
     * Readers collect this for counts and loading. It is separate from the stored filter data.
     */
    val filterSortState: StateFlow<FilterUiState>
    val filterData: FilterData?
    val selectedSort: SortBy?

    /**
     * Applies the provided filter and sort parameters to the UI state.
     *
     * This function processes the given [FilterSortParams] to update the filter and sort settings.
     * It handles scenarios such as retaining previously saved filters when there are no matches,
     * applying category filters, and managing the loading state. The resulting UI state is then
     * updated to reflect the applied changes.
     *
     * @param filterSortParams The parameters containing filter and sort configurations.
     */
    fun applyFilterSortParams(filterSortParams: FilterSortParams)

    /**
     * Saves the selected filter data.
     *
     * This function stores the provided filter data, allowing it to be used with the
     * [applyFilterSortParams] function. It ensures that the selected filter settings
     * are stored for subsequent searches.
     *
     * @param filterData The filter data to be saved.
     */
    fun saveFilterData(filterData: FilterData)

    /**
     * Clears the current filter and sort UI state.
     *
     * Only the UI state is updated; the stored filter data and sort selection are left unchanged.
     */
    fun clearFilterSort()

    /**
     * Publishes new sort criteria for the search results.
     *
     * @param sortBy The new sort criteria to apply, or null for none.
     */
    fun updateSortBy(sortBy: SortBy?)
}
