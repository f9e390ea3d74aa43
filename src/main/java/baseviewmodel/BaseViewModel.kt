package baseviewmodel

import app.extensions2.getOrNull
import app.featuretoggle.FeatureToggleHelper
import app.results.FilterState
import app.utils.Optional
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.StateFlow
import melbelio.FilterSortViewModel

/**
 * The sort and filter a result screen's list is loaded with, and the state of its sort/filter bar: the
 * FilterSortActions its product list reports each load's results to.
 * Sort and filter start empty, so a subscriber to either channel gets a value at once.
 */
abstract class BaseViewModel(protected val featureToggleHelper: FeatureToggleHelper) : FilterSortViewModel() {

    fun sortByChannel(): BehaviorSubject<Optional<SortBy>> = sortState

    fun filterChannel(): BehaviorSubject<Optional<FilterData>> = filterState

    /**
     * The sort/filter bar's state. clearResults resets it to Initial, each load the list reports
     * (applyFilterSortParams) sets it, and showEmptyState sets it to Empty.
     */
    fun sortUpdates(): StateFlow<FilterState> = filterSortState

    fun clearResults() = clearFilterSort()

    /**
     * No results, keeping the sort and filter that are applied.
     */
    fun showEmptyState() {
        val filter = filterState.value?.getOrNull()
        filterSortState.value = FilterState.create(
            resultCount = 0,
            appliedFilterCount = filter?.countAppliedTags() ?: 0,
            hasSortBy = sortState.value?.isPresent == true,
            hasFilters = filter?.hasAppliedFilters() == true,
        )
    }
}
