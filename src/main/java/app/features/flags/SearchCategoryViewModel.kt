/*
 * Holds a category search query for a screen. The category id from saved state and the page size
 * become a SimilarParams query, published through a state flow that starts empty. Callers collect
 * that flow from observeResults and call resetSearch to start or restart the search.
 */
package app.features.flags

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.featuretoggle.FeatureToggleHelper
import app.utils.Optional
import com.alrato.groceries.features.search.activities.SearchResultsSource
import com.alrato.sdk.services.search.model.SearchParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SearchCategoryViewModel(
    savedStateHandle: SavedStateHandle,
    featureToggleHelper: FeatureToggleHelper,
    private val pageSize: Int
) : ViewModel(), SearchResultsSource<SearchParams.SimilarParams> {
    /**
     * Construction throws IllegalArgumentException when saved state has no category_id.
     */
    val categoryId = requireNotNull(savedStateHandle.get<String>("category_id"))
    val isFeatureEnabled = featureToggleHelper.isBottomNavigationEnabled

    private val state = MutableStateFlow(Optional.empty<SearchParams.SimilarParams>())

    override fun observeResults(): MutableStateFlow<Optional<SearchParams.SimilarParams>> {
        return state
    }

    fun resetSearch() = observeResults().update { Optional.of(SearchParams.SimilarParams(categoryId, pageSize)) }
}
