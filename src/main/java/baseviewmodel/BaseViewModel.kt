package baseviewmodel

import androidx.lifecycle.ViewModel
import app.extensions2.getOrNull
import app.featuretoggle.FeatureToggleHelper
import app.results.FilterState
import app.utils.Optional
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The sort and filter a result screen's list is loaded with, and the state of its sort/filter bar.
 * Sort and filter start empty, so a subscriber to either channel gets a value at once.
 */
abstract class BaseViewModel(protected val featureToggleHelper: FeatureToggleHelper) : ViewModel() {

    private val sortBy = BehaviorSubject.createDefault(Optional.empty<SortBy>())
    private val filterData = BehaviorSubject.createDefault(Optional.empty<FilterData>())
    private val filterState = MutableStateFlow<FilterState>(FilterState.initial())

    fun sortByChannel(): BehaviorSubject<Optional<SortBy>> = sortBy

    fun filterChannel(): BehaviorSubject<Optional<FilterData>> = filterData

    /**
     * The sort/filter bar's state. It starts Initial; clearResults resets it and showEmptyState
     * sets it to Empty.
     */
    fun sortUpdates(): StateFlow<FilterState> = filterState

    fun updateSortBy(sortBy: SortBy) {
        this.sortBy.onNext(Optional.of(sortBy))
    }

    fun setFilterData(filterData: FilterData) {
        this.filterData.onNext(Optional.of(filterData))
    }

    fun clearResults() {
        filterState.value = FilterState.initial()
    }

    /**
     * No results, keeping the sort and filter that are applied.
     */
    fun showEmptyState() {
        val filter = filterData.value?.getOrNull()
        filterState.value = FilterState.create(
            resultCount = 0,
            appliedFilterCount = filter?.countAppliedTags() ?: 0,
            hasSortBy = sortBy.value?.isPresent == true,
            hasFilters = filter?.hasAppliedFilters() == true,
        )
    }
}
