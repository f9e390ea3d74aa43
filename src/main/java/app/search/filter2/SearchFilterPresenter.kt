/*
 * Builds and updates the view state of a combined filter and sort screen. Instances come from the
 * assisted Factory with the initial filters, sort, sort options, category id and clear-all
 * callback. buildInitialState produces the first FilterSortViewState, and applyFilters,
 * clearAllFilters and applySort each return a copy of the state they are given. The apply button
 * is enabled when the selected filters (ignoring empty groups) or the selected sort differ from
 * the initial ones. SearchFilterMapper always rebuilds the filter rows from the initial groups.
 */
package app.search.filter2

import app.extensions2.toPairs
import app.persistent.toPersistentList
import kotlinx.collections.immutable.persistentListOf
import app.search.filter.FilterSortViewState
import app.search.filter.FilterViewState
import app.search.filter.SortByViewState
import app.search.filters.SearchFilterMapper
import com.alrato.groceries.R
import com.alrato.groceries.features.search.dialogs.model.SortMap
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.ui.utils.StringContent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import toolbar.ToolbarAction
import toolbar.ToolbarViewState

class SearchFilterPresenter
@AssistedInject
internal constructor(
    @Assisted private val initialFilterData: FilterData,
    @Assisted private val initialSelectedSort: SortBy,
    @Assisted private val sortMap: SortMap,
    @Assisted private val categoryId: String?,
    @Assisted private val onClearAll: () -> Unit,
    private val filterUiTransformer: SearchFilterMapper,
) {

    // The filter toolbar's only action: a clear-text button whose enabled state is passed in.
    private fun clearAllItems(
        isClearAllEnabled: Boolean,
        onClearAll: () -> Unit,
    ) = persistentListOf(
        ToolbarAction.Text(
            isClearAllEnabled,
            onClick = onClearAll,
            textRes = R.string.search_filter_toolbar_clear,
        ),
    )

    // Clear-all starts enabled only when the initial data already has applied filters.
    private fun buildFilterToolbar(
        initialFilterData: FilterData,
        onClearAll: () -> Unit,
    ) = ToolbarViewState(
        title = StringContent.Resources(R.string.search_filter_and_sort),
        navigationDrawable = R.drawable.ic_close,
        navigationContentDescription = R.string.close,
        elevation = R.dimen.default_toolbar_elevation,
        actions = clearAllItems(initialFilterData.hasAppliedFilters(), onClearAll),
    )

    // Sort screen toolbar with a back arrow and no actions.
    private fun buildSortToolbar() =
        ToolbarViewState(
            title = StringContent.Resources(R.string.search_sort_title),
            navigationDrawable = R.drawable.ic_arrow_back,
            navigationContentDescription = R.string.acc_navigate_up,
            elevation = R.dimen.default_toolbar_elevation,
        )

    private fun hasActiveFilters(filters: Map<String, Set<String>>) =
        nonEmptyFilters(filters).isNotEmpty()

    // Drops groups whose id set is empty, so {brand={}} and {} compare as equal.
    private fun nonEmptyFilters(filters: Map<String, Set<String>>) =
        filters.filterValues { it.isNotEmpty() }

    private fun isCategoryAbsent() = categoryId == null

    // Compares against the constructor values, not the previous state. Example: with initial sort
    // A and {brand={x}}, passing {brand={x}, diet={}} with sort A gives false, while sort B or
    // {brand={y}} gives true.
    private fun hasFilterOrSortChanged(
        filters: Map<String, Set<String>>,
        sort: SortBy,
    ) =
        initialSelectedSort != sort ||
            nonEmptyFilters(initialFilterData.getAppliedFilterIdsByGroup()) != nonEmptyFilters(filters)

    // Clear-all is enabled whenever newFilters has any selected ids. The element list is
    // rebuilt from the initial groups with newFilters selected.
    fun applyFilters(
        newFilters: Map<String, Set<String>>,
        currentFilterData: Map<String, Set<String>>,
        currentState: FilterSortViewState,
    ) = currentState.copy(
        filterViewState = currentState.filterViewState.copy(
            toolbarState = currentState.filterViewState.toolbarState.copy(
                actions = clearAllItems(hasActiveFilters(newFilters), onClearAll),
            ),
            filterElementList =
                filterUiTransformer.buildItems(
                    initialFilterData = initialFilterData,
                    selectedFilters = newFilters,
                    shouldAppendCategories = !isCategoryAbsent(),
                ),
        ),
        isApplyFiltersButtonEnabled =
            hasFilterOrSortChanged(newFilters, currentState.sortByViewState.selectedSort),
    )

    // Call this first. The sort list comes from the sortMap options as pairs, and the filter rows
    // start with the initially applied ids selected.
    fun buildInitialState() =
        FilterSortViewState(
            sortByViewState =
            SortByViewState(
                toolbarState = buildSortToolbar(),
                sortMap = sortMap.sortOptions.toPairs().toPersistentList(),
                selectedSort = initialSelectedSort,
            ),
            filterViewState =
            FilterViewState(
                toolbarState = buildFilterToolbar(initialFilterData, onClearAll),
                filterElementList =
                    filterUiTransformer.buildItems(
                        initialFilterData = initialFilterData,
                        selectedFilters = initialFilterData.getAppliedFilterIdsByGroup(),
                        shouldAppendCategories = !isCategoryAbsent(),
                    ),
            ),
        )

    // Clear-all is disabled and the list is rebuilt with nothing selected. Apply is enabled only
    // if the cleared filters or the selected sort differ from the initial ones.
    fun clearAllFilters(currentState: FilterSortViewState) =
        currentState.copy(
            filterViewState = currentState.filterViewState.copy(
                toolbarState = currentState.filterViewState.toolbarState.copy(
                    actions = clearAllItems(
                        isClearAllEnabled = false,
                        onClearAll = onClearAll,
                    ),
                ),
                filterElementList =
                    filterUiTransformer.buildItems(
                        initialFilterData = initialFilterData,
                        selectedFilters = emptyMap(),
                        shouldAppendCategories = !isCategoryAbsent(),
                    ),
            ),
            isApplyFiltersButtonEnabled =
                hasFilterOrSortChanged(emptyMap(), currentState.sortByViewState.selectedSort),
        )

    // Changes only the selected sort; the filter toolbar and rows stay as they are. The caller's
    // currentFilterData is what gets compared with the initial filters, so it must hold the
    // current selection.
    fun applySort(
        newSort: SortBy,
        currentFilterData: Map<String, Set<String>>,
        currentState: FilterSortViewState,
    ) = currentState.copy(
        sortByViewState = currentState.sortByViewState.copy(selectedSort = newSort),
        isApplyFiltersButtonEnabled = hasFilterOrSortChanged(currentFilterData, newSort),
    )

    // Dagger generates the implementation. The create parameters fill the @Assisted constructor
    // parameters, and the mapper is injected from the graph.
    @AssistedFactory
    interface Factory {
        fun create(
            initialFilterData: FilterData,
            initialSelectedSort: SortBy,
            sortMap: SortMap,
            categoryId: String?,
            onClearAll: () -> Unit,
        ): SearchFilterPresenter
    }
}
