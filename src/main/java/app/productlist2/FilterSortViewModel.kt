/*
 * Keeps a filter-and-sort screen's selection and exposes it as a FilterSortViewState flow. The
 * initial filter data, sort, sort map and category come from the SavedStateHandle. A
 * SearchFilterPresenter built from them produces the first state and every later one, while this
 * class keeps the applied filter ids per group in appliedFilters. Filter changes and clear-all
 * take the view model's lock, hand the new and previous selections to the presenter, and then
 * replace appliedFilters. Selections and sort changes are also reported to the analytics trackers.
 */
package app.productlist2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.search.filter.FilterSortViewState
import app.search.filter2.SearchFilterPresenter
import com.alrato.analytics.firebase.models.SearchTerm
import com.alrato.groceries.features.search.dialogs.model.SortMap
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.FilterGroup
import com.alrato.sdk.services.search.client.model.response.SortBy
import filter.FilterCount
import filter.FilterGroupLabel
import filter.FilterValue
import filter.SortByLabel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import productlist.FilterViewModelApi
import search.analytics.events.FilterEvent
import search.analytics.events.SortEvent

/**
 * Holds the filter and sort selection, delegating the building of the view state
 * to [SearchFilterPresenter].
 */
class FilterSortViewModel(
    savedStateHandle: SavedStateHandle,
    private val filterEventTracker: FilterEvent,
    private val sortEventTracker: SortEvent,
    private val dispatchers: DispatcherProvider,
    private val filterSortStateProviderFactory: SearchFilterPresenter.Factory,
    private val logger: Logger,
) : ViewModel(), FilterViewModelApi {
    /**
     * Lazy so that the sortBy initializer can read it through getDefaultSortBy. By then sortMap
     * has already been set, because properties initialize in declaration order.
     */
    private val defaultSortBy by lazy { sortMap.sortBy }
    private val sortMap: SortMap = savedStateHandle["sort_map"] ?: SortMap.Browse
    /**
     * Falls back to the sort map's default sort. getSortBy also uses this value as its baseline.
     */
    private val sortBy: SortBy = savedStateHandle["selected_sort"] ?: getDefaultSortBy()
    private val filterData: FilterData = savedStateHandle["filter_data"] ?: FilterData()
    private val categoryId: String? = savedStateHandle["category_id"]
    /**
     * Maps a group key to the set of applied filter ids. This class only ever replaces the whole
     * map and never changes it in place.
     */
    private var appliedFilters = filterData.getAppliedFilterIdsByGroup()
    /**
     * Built on first use, which happens in the filterUiState initializer. onClearAll lets the
     * presenter call back into clearFilters.
     */
    private val filterSortStateProvider by lazy {
        filterSortStateProviderFactory.create(
            initialFilterData = filterData,
            initialSelectedSort = sortBy,
            sortMap = sortMap,
            categoryId = categoryId,
            onClearAll = ::clearFilters,
        )
    }
    /**
     * JvmName gives this function a JVM name that differs from the getter generated for the
     * delegated defaultSortBy property, which would otherwise clash with it.
     */
    @JvmName("getDefaultSortByFn")
    private fun getDefaultSortBy(): SortBy = defaultSortBy

    /**
     * Renamed for the same reason, so that it does not clash with the getter of the delegated
     * filterSortStateProvider property.
     */
    @JvmName("getFilterSortStateProviderFn")
    private fun getFilterSortStateProvider(): SearchFilterPresenter = filterSortStateProvider

    /**
     * Resolves the label, value and count of one selected filter and sends a filter event.
     * CATEGORY ids are looked up among the categories, and other ids as filter tags within their
     * group. If the lookup finds nothing, no event is sent. Any throwable raised while looking up
     * or tracking is logged as a warning and swallowed, so the filter change still goes ahead.
     */
    private fun trackFilterEvent(filterId: String, group: String) {
        val searchTerm = SearchTerm(filterData.searchTerm.orEmpty())
        try {
            val (filterField, filterValue, filterCount) = if (group == CATEGORY) {
                val filter = filterData.findCategory(filterId) ?: return
                Triple(FilterGroupLabel(group), FilterValue(filter.name), FilterCount(filter.expectedResults))
            } else {
                val filterTag = filterData.findFilterTag(group, filterId) ?: return
                Triple(
                    FilterGroupLabel.labelFor(filterTag.group),
                    FilterValue.ofValue(filterTag.text),
                    FilterCount(filterTag.count),
                )
            }
            filterEventTracker.track(
                FilterEvent.FilterParams(
                    filterField = filterField,
                    filterValue = filterValue,
                    searchTerm = searchTerm,
                    expectedResults = filterCount,
                )
            )
        } catch (t: Throwable) {
            logger.logWarning(
                TAG,
                t,
                "\uD83D\uDCA5 Something went wrong while trying to track filters events \uD83D\uDCA5",
            )
        }
    }

    private fun trackSortEvent(sortBy: SortBy, searchTerm: String) {
        sortEventTracker.track(
            SortEvent.SortParams(
                sortType = SortByLabel.labelFor(sortBy)._value,
                searchTerm = SearchTerm(searchTerm)
            )
        )
    }

    /**
     * This initializer relies on filterData, sortBy, sortMap and categoryId, declared above it,
     * already being set. It also triggers creation of the lazy presenter.
     */
    private val filterUiState: MutableStateFlow<FilterSortViewState> =
        MutableStateFlow(getFilterSortStateProvider().buildInitialState())

    companion object {
        private const val TAG = "FilterFragmentViewModel"
        private const val CATEGORY = "CATEGORY"
        // getFilterData reports a null selectedCategory when the applied category id is this
        // value.
        private const val ALL = "-1"
    }

    /**
     * Runs on the default dispatcher. The lock on this instance is shared with clearFilters, so
     * the copy, modify and replace steps on appliedFilters never interleave. Example: starting
     * from {"brand": {"a"}}, selecting "b" in "brand" gives {"brand": {"a","b"}}. With clearOthers
     * set it gives {"brand": {"b"}}, and deselecting "a" gives {"brand": {}}.
     */
    override fun onFilterChanged(filterId: String, group: String, selected: Boolean, clearOthers: Boolean) {
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            synchronized(this@FilterSortViewModel) {
            val selectedFilters = appliedFilters.toMutableMap()
            val grp = (selectedFilters[group] ?: emptySet()).toMutableSet()
            if (clearOthers) {
                grp.clear()
            }

            if (selected) {
                grp += filterId
            } else {
                grp -= filterId
            }
            selectedFilters[group] = grp
            // Only selections are tracked, not deselections.
            if (selected) {
                trackFilterEvent(filterId, group)
            }
            // The presenter receives both the new map and the still-unchanged appliedFilters, so
            // appliedFilters may be replaced only after this call.
            filterUiState.update {
                getFilterSortStateProvider().applyFilters(selectedFilters, appliedFilters, it)
            }
            appliedFilters = selectedFilters
            }
        }
    }

    /**
     * Called directly or by the presenter through onClearAll. It first resets the state through
     * the presenter and then empties appliedFilters under the same lock as onFilterChanged.
     */
    fun clearFilters() = synchronized(this) {
        filterUiState.update {
            getFilterSortStateProvider().clearAllFilters(it)
        }
        appliedFilters = mapOf()
    }

    override fun getFilterState(): MutableStateFlow<FilterSortViewState> = filterUiState

    /**
     * Rebuilds FilterData from the original, setting each filter's applied flag from
     * appliedFilters by matching the group's toString() key and the tag id. The selected category
     * is the first applied CATEGORY id, or null when none is applied or when that id is ALL.
     */
    override fun getFilterData(): FilterData {
        val category = appliedFilters[CATEGORY]?.firstOrNull()
        fun FilterGroup.toEnabled(): FilterGroup {
            val selectedIds = appliedFilters[group.toString()] ?: emptySet()
            return copy(
                filters = filters.orEmpty().map {
                    it.copy(applied = it.filterTag.id in selectedIds)
                }
            )
        }

        return filterData.copy(
            filterGroups = filterData.filterGroups.map { it.toEnabled() },
            selectedCategory = category.takeIf { it != ALL },
        )
    }

    /**
     * The sort event is sent before the state changes. The presenter receives the current
     * appliedFilters together with the new sort.
     */
    override fun setSortBy(sortBy: SortBy) {
        trackSortEvent(sortBy, filterData.searchTerm.orEmpty())
        filterUiState.update { getFilterSortStateProvider().applySort(sortBy, appliedFilters, it) }
    }

    /**
     * Returns the currently selected sort only when it differs from the sort this view model
     * started with, and null otherwise.
     */
    override fun getSortBy(): SortBy? = getFilterState().value.sortByViewState.selectedSort
        .takeIf { it != sortBy }
}
