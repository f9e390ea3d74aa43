/*
 * Holds the state of the search filter and sort sheet. It reads the sort map, the starting sort,
 * the filter data and a category id from saved state, and hands them to a state provider that
 * folds each user change into a new FilterFragmentState. The live selection is kept in
 * selectedFilters, a map from group code to selected ids. Filter toggles and clearFilters change
 * it under a lock on this view model. When the sheet closes, getPendingSort and buildFilterData
 * turn the result back into a sort and a FilterData copy.
 */
package com.alrato.groceries.features.search.fragments.viewmodel

import a60.FilterEventTracker
import a60.SortProductsEventTracker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ap0.DispatcherProvider

import b60.FilterNameFormatter
import b60.FilterValueFormatter
import b60.ResultCountFormatter
import b60.SortByMapper

import com.alrato.groceries.features.search.dialogs.model.SortMap
import com.alrato.groceries.shared.analytics.models.SearchTerm
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy

import d30.FilterFragmentContract

import j30.FilterFragmentState

import k30.FilterSortStateProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import qb0.Logger

class FilterFragmentViewModel(
    savedStateHandle: SavedStateHandle,
    private val filterEventTracker: FilterEventTracker,
    private val sortEventTracker: SortProductsEventTracker,
    private val dispatchers: DispatcherProvider,
    private val filterSortStateProviderFactory: FilterSortStateProvider.FilterSortStateProviderFactory,
    private val logger: Logger,
) : ViewModel(), FilterFragmentContract {

    companion object {
        private const val ARG_SORT_MAP = "sort_map"
        private const val ARG_SELECTED_SORT = "selected_sort"
        private const val ARG_FILTER_DATA = "filter_data"
        private const val LOG_TAG = "FilterFragmentViewModel"
        private const val CATEGORY_FILTER_CODE = "CATEGORY"
        private const val CATEGORY_ALL = "-1"
    }

    private val sortMap = savedStateHandle.get<SortMap>(ARG_SORT_MAP) ?: SortMap.Browse

    /**
     * Evaluated only if the selected sort argument is missing, in which case it becomes the
     * starting sort.
     */
    private val defaultSort by lazy { sortMap.defaultSort() }

    /**
     * The baseline that getPendingSort compares the state's pending sort against.
     */
    private val selectedSort = savedStateHandle.get<SortBy>(ARG_SELECTED_SORT) ?: defaultSort

    private val filterData = savedStateHandle.get<FilterData>(ARG_FILTER_DATA) ?: FilterData()

    private val categoryId = savedStateHandle.get<String>("category_id")

    /**
     * Reassigned only inside blocks synchronized on this view model.
     */
    private var selectedFilters = filterData.selectedFilters()

    /**
     * First read by the state initialisation below, so every property it uses must already be set
     * above; clearFilters is passed in so the provider can trigger a full clear.
     */
    private val filterSortStateProvider by lazy {
        filterSortStateProviderFactory.create(
            filterData = filterData,
            selectedSort = selectedSort,
            sortMap = sortMap,
            categoryId = categoryId,
            clearFilters = ::clearFilters,
        )
    }

    private val state = MutableStateFlow(filterSortStateProvider.initialState())
    override val uiState: MutableStateFlow<FilterFragmentState>
        get() = state

    private fun trackSortEvent(sortBy: SortBy, searchTerm: String?) {
        sortEventTracker.track(
            SortProductsEventTracker.SortEvent(
                SortByMapper.from(sortBy),
                SearchTerm.from(searchTerm),
            ),
        )
    }

    /**
     * Finds the toggled filter in filterData to build the event. Category filters are matched by
     * id alone, other groups by group and id. If no match is found it returns without tracking.
     * Any exception is logged instead of thrown, so a toggle still updates the state.
     */
    private fun trackFilterEvent(filterTagId: String, filterTagGroup: String) {
        val searchTerm = SearchTerm.from(filterData.searchTerm)
        try {
            val (filterName, filterValue, resultCount) =
                if (filterTagGroup == CATEGORY_FILTER_CODE) {
                    val filter = filterData.findCategoryFilter(filterTagId) ?: return
                    Triple(
                        FilterNameFormatter.formatCategoryGroup(filterTagGroup),
                        FilterValueFormatter.format(filter.name),
                        ResultCountFormatter.format(filter.expectedResults),
                    )
                } else {
                    val filterTag = filterData.findFilterTag(filterTagGroup, filterTagId) ?: return
                    Triple(
                        FilterNameFormatter.formatTagGroup(filterTag.group),
                        FilterValueFormatter.format(filterTag.text),
                        ResultCountFormatter.format(filterTag.count),
                    )
                }

            filterEventTracker.track(
                FilterEventTracker.FilterEvent(
                    filterName,
                    filterValue,
                    searchTerm,
                    resultCount,
                ),
            )
        } catch (e: Throwable) {
            logger.error(LOG_TAG, e, "\uD83D\uDCA5 Something went wrong while trying to track filters events \uD83D\uDCA5")
        }
    }

    /**
     * The sort is not kept in a field here; only the state records it.
     */
    override fun onSortChanged(sortBy: SortBy) {
        trackSortEvent(sortBy, filterData.searchTerm)
        state.update { currentState ->
            filterSortStateProvider.withSort(sortBy, selectedFilters, currentState)
        }
    }

    override fun onFilterToggled(
        filterId: String,
        group: String,
        isSelected: Boolean,
        singleFilterSelection: Boolean,
    ) {
        // Runs off the main thread; the lock makes concurrent toggles and clearFilters each read
        // and replace selectedFilters as a whole.
        viewModelScope.launch(dispatchers.getDefault()) {
            synchronized(this@FilterFragmentViewModel) {
                val updated = selectedFilters.toMutableMap()
                val current = updated[group].orEmpty().toMutableSet()
                // With single selection a group keeps at most the toggled id: {a, b} plus
                // selecting c gives {c}, and deselecting gives an empty set.
                if (singleFilterSelection) current.clear()
                if (isSelected) current.add(filterId) else current.remove(filterId)
                updated[group] = current

                // Only selections are tracked, not removals.
                if (isSelected) {
                    trackFilterEvent(filterId, group)
                }

                // The provider gets both the new and the previous selection, because
                // selectedFilters is replaced only after this update.
                state.update { currentState ->
                    filterSortStateProvider.withFilters(updated, selectedFilters, currentState)
                }

                selectedFilters = updated
            }
        }
    }

    /**
     * Also passed to the state provider; takes the same lock as onFilterToggled, so it cannot
     * interleave with a toggle.
     */
    fun clearFilters() {
        synchronized(this) {
            state.update { currentState ->
                filterSortStateProvider.withoutFilters(currentState)
            }
            selectedFilters = emptyMap()
        }
    }

    // Only reports a sort that differs from the one the screen was opened with
    override fun getPendingSort(): SortBy? {
        val sortState = state.value.sortState
        return if (sortState.pendingSort != selectedSort) sortState.pendingSort else null
    }

    override fun buildFilterData(): FilterData {
        // Only the first selected id in the category group is used.
        val selectedCategoryId = selectedFilters[CATEGORY_FILTER_CODE]?.firstOrNull()

        val updatedGroups = filterData.filterGroups.map { group ->
            val selectedIds = selectedFilters[group.group.toString()].orEmpty()
            val updatedFilters = group.filters.orEmpty().map { filter ->
                filter.copy(isSelected = selectedIds.contains(filter.filterTag.id))
            }
            group.copy(filters = updatedFilters)
        }

        return filterData.copy(
            filterGroups = updatedGroups,
            categoryId = selectedCategoryId?.takeIf { it != CATEGORY_ALL }
        )
    }
}
