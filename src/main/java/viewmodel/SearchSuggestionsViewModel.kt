package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics5.MultiSearchEvent
import app.featuretoggle.FeatureToggleHelper
import app.formatting.LoadState
import app.persistent.emptyPersistentList
import app.persistent.toPersistentList
import app.search.MultiSearchExperiment
import com.alrato.sdk.domain.core.search.SearchRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import productlist.SearchSuggestionsViewState
import productlist.SearchView2
import productlist.SearchViewEffect

/**
 * The search screen's suggestions: each term the screen passes in is looked up in the search
 * service's term suggestions, and the newest lookup replaces any one still running.
 */
class SearchSuggestionsViewModel(
    private val searchRepository: SearchRepository,
    private val featureToggleHelper: FeatureToggleHelper,
    private val logger: Logger,
) : ViewModel(), SearchView2 {

    private val state = MutableStateFlow(
        SearchSuggestionsViewState(
            showMultiSearchTeaser = featureToggleHelper.isMultiSearchEnabled(),
            showShoppingListCta = false,
            showShoppingListCtaAlternative = false,
        )
    )
    private val effects = MutableSharedFlow<SearchViewEffect>(extraBufferCapacity = 1)
    private var suggestionsJob: Job? = null

    override val searchItems: StateFlow<SearchSuggestionsViewState> = state

    override val searchResults: SharedFlow<SearchViewEffect> = effects

    override fun showSearchTerm(searchTerm: String) {
        suggestionsJob?.cancel()
        state.update { it.copy(searchTerm = searchTerm, suggestions = emptyPersistentList()) }
        suggestionsJob = viewModelScope.launch {
            try {
                val suggestions = searchRepository.searchSuggestions(searchTerm)
                state.update { it.copy(suggestions = suggestions.toPersistentList()) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError("SearchSuggestionsViewModel", e, "searchSuggestions")
                effects.tryEmit(SearchViewEffect.ShowFailedRequestError(LoadState.GENERIC_ERROR))
            }
        }
    }

    override fun clearSearch() {
        suggestionsJob?.cancel()
        state.update { it.copy(searchTerm = "", suggestions = emptyPersistentList()) }
    }

    /** Whether the meal-deal keywords open meal deals instead of a product search. */
    override fun hasSearchTerms(): Boolean = featureToggleHelper.isHighlightZendaZaEnabled

    /**
     * Whether the screens search leads to are opened inside the current navigation graph (the
     * bottom-navigation app) rather than as their own activities.
     */
    override fun isEmpty(): Boolean = featureToggleHelper.isBottomNavigationEnabled

    /** The multi-search teaser was tapped: the screen moves on to the shopping list. */
    override fun showProgress() {
        effects.tryEmit(SearchViewEffect.Dismiss)
    }

    override fun showSearchTermsCount(searchTermsCount: Int) {
        MultiSearchEvent().track(
            MultiSearchEvent.MultiSearchParams(searchTermsCount, MultiSearchExperiment.TRY_MULTI_SEARCH)
        )
    }
}
