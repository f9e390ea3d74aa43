/*
 * Abstract base view model that keeps the current filter and sort selection and publishes a
 * summary of them as a FilterUiState flow. A filter handed to saveFilterData goes into the
 * filterState subject, and applyFilterSortParams reads it back only when a search reports no
 * matches. That method first records sort and filter through applySort and the open applyFilter
 * hook, then rewrites filterSortState. updateSortBy only emits on sortState and leaves
 * selectedSort as it is, while clearFilterSort resets just the UI flow.
 */
package melbelio

import androidx.lifecycle.ViewModel
import app.extensions2.getOrNull
import app.results.FilterState as FilterUiState
import app.search.filter.FilterSortParams
import app.utils.Optional
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

abstract class FilterSortViewModel : ViewModel(), FilterSortActions {
    override var selectedSort: SortBy? = null
    /**
     * Starts with an empty Optional so every subscriber gets a value at once; subclasses reach it
     * through sortState.
     */
    private val sortOptionsState: BehaviorSubject<Optional<SortBy>> = BehaviorSubject.createDefault(Optional.empty())

    protected val sortState: BehaviorSubject<Optional<SortBy>>
        get() = sortOptionsState

    protected val filterState: BehaviorSubject<Optional<FilterData>> = BehaviorSubject.createDefault(Optional.empty())
    /**
     * Stays Loading until applyFilterSortParams or clearFilterSort first runs.
     */
    override val filterSortState: MutableStateFlow<FilterUiState> = MutableStateFlow(FilterUiState.Loading)
    override var filterData: FilterData = FilterData()

    protected open fun applyFilter(filterData: FilterData) {
        this.filterData = filterData
    }

    protected fun applySort(sortBy: SortBy?) {
        this.selectedSort = sortBy
    }

    override fun applyFilterSortParams(filterSortParams: FilterSortParams) {
        val selectedSort = filterSortParams.sortBy
        var selectedFilter: FilterData = filterSortParams.filterData
        val ignoreCategories = filterSortParams.ignoreCategoryFilters
        // Taken from the incoming filter, before any saved filter replaces it
        val hasSelectedCategory = selectedFilter.selectedCategory != null
        val totalMatches = filterSortParams.totalMatches

        // Fallback example: with totalMatches 0 and a saved filter with 2 applied tags, the saved
        // filter replaces the incoming one; if the saved filter has 0 tags, the incoming one is
        // kept.
        if (totalMatches <= 0) {
            val selectedFilterFromState = filterState.value?.getOrNull()
            if (selectedFilterFromState != null) {
                selectedFilter = selectedFilterFromState.takeIf { filter -> filter.countAppliedTags() > 0 } ?: selectedFilter
            }
        }
        // Both are recorded before the UI update, so filterData and selectedSort follow the params
        // even when the state shown is loading.
        applySort(selectedSort)
        applyFilter(selectedFilter)

        filterSortState.update {
            if (filterSortParams.isLoading) {
                FilterUiState.loading()
            } else {
                // When ignoreCategories is set, category filters alone do not make hasFilters
                // true.
                val hasSelectedTags = if (ignoreCategories) {
                    selectedFilter.hasFilterGroups()
                } else {
                    selectedFilter.hasFilterGroups() || selectedFilter.hasCategoryFilters()
                }
                FilterUiState.create(
                    resultCount = totalMatches,
                    appliedFilterCount = if (hasSelectedCategory && !ignoreCategories) {
                        selectedFilter.countAppliedTags() + 1
                    } else {
                        selectedFilter.countAppliedTags()
                    },
                    hasSortBy = selectedSort != null,
                    hasFilters = hasSelectedTags
                )
            }
        }
    }

    override fun saveFilterData(filterData: FilterData) {
        filterState.onNext(Optional.of(filterData))
    }

    override fun clearFilterSort() {
        filterSortState.update { FilterUiState.initial() }
    }

    override fun updateSortBy(sortBy: SortBy?) {
        sortState.onNext(Optional.ofNullable(sortBy))
    }
}
