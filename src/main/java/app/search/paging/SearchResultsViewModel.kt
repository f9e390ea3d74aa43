/*
 * Holds the current search parameters in a state flow that starts empty and is filled only by
 * updateSearchMode. observeResults returns that same mutable flow, so any holder can also write to
 * it. The constructor's page size goes into whichever parameters are chosen.
 */
package app.search.paging

import androidx.lifecycle.ViewModel
import app.featuretoggle.FeatureToggleHelper
import app.utils.Optional
import com.alrato.groceries.features.search.activities.SearchResultsSource
import com.alrato.sdk.services.search.model.SearchParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SearchResultsViewModel(
    featureToggleHelper: FeatureToggleHelper,
    private val pageSize: Int
) : ViewModel(), SearchResultsSource<SearchParams> {

    private val resultsState: MutableStateFlow<Optional<SearchParams>> = MutableStateFlow(Optional.empty())

    /**
     * A carousel source gives SearchResult, and any other source gives RecommendedParams; each
     * call replaces the previous value.
     */
    fun updateSearchMode(isFromTrendingCarousel: Boolean) {
        val newState =
            if (isFromTrendingCarousel) SearchParams.SearchResult(pageSize) else SearchParams.RecommendedParams(pageSize)
        observeResults().update { Optional.of(newState) }
    }

    override fun observeResults(): MutableStateFlow<Optional<SearchParams>> = resultsState

    /**
     * Read once, when the view model is built, so later toggle changes are not seen.
     */
    private val multiSearchEnabled =
        featureToggleHelper.isBottomNavigationEnabled

    fun isMultiSearchEnabled() = multiSearchEnabled
}
