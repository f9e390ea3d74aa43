/*
 * Drives a recipe search screen: it reads the starting term and source page from saved state, runs
 * paginated searches through the use case and keeps the results in contentState. uiState joins the
 * current term, that content and trolley prices through SearchResultsMapper. One-off effects, such
 * as opening a recipe or offering a retry, go out on events. A new term resets content to loading
 * and searches from index zero, while fetchMoreData adds the next page only when no search job is
 * active.
 */
package search4

import browse.BrowseTracker
import app.button.UiState
import app.button.UiState.Content
import app.button.UiState.Loading
import app.connectivity.ConnectivityHandler2
import app.recipes.search.RecipeSearchUseCase
import app.recipes.search2.RecipeSearchEffect
import app.recipes.summary.RecipeSummaries
import app.recipes3.RecipeSummariesData
import app.recipes.ui2.JobHolder
import app.recipesearch.state.RecipeSearchStateReducer
import app.caldetia.errors.CaldeTiaError.NO_NETWORK
import app.caldetia.errors.CaldeTiaError.REQUEST_FAILED
import app.trolley.prices.TrolleyPriceSource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.recipes.domain.model.categories.CategoryTags
import com.alrato.recipes.domain.model.recipe.RecipeId
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import imageurl.ImageUrlBuilder
import logging.Logger
import search5.SearchResultsMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchViewModel @AssistedInject constructor(
    savedStateHandle: SavedStateHandle,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    @Assisted categoryTagsList: List<List<String>>,
    private val paginationHelper: JobHolder,
    private val searchRecipes: RecipeSearchUseCase,
    private val viewStateProvider: SearchResultsMapper,
    private val contentStateProvider: RecipeSearchStateReducer,
    private val analyticsDelegate: BrowseTracker,
    private val connectivityHandler: ConnectivityHandler2,
    private val contentImageUrlProvider: ImageUrlBuilder,
    private val logger: Logger
) : ViewModel(), SearchEventHandler {

    /**
     * Both saved-state keys are required, and requireNotNull throws IllegalArgumentException when
     * either is absent. Later term changes go to searchTermState, not to this value.
     */
    private val searchTerm = requireNotNull(savedStateHandle.get<String>("searchTerm"))
    val searchSourcePage = requireNotNull(savedStateHandle.get<String>("searchSourcePage"))
    private val categoryTags = CategoryTags(categoryTagsList)

    private val searchTermState = MutableStateFlow(searchTerm)
    private val contentState = MutableStateFlow<UiState<RecipeSummariesData>>(Loading())

    /**
     * A default MutableSharedFlow has no replay or buffer, so effects emitted while nothing
     * collects are dropped.
     */
    private val mutableEvents = MutableSharedFlow<RecipeSearchEffect>()
    internal val events: SharedFlow<RecipeSearchEffect> = mutableEvents

    /**
     * Recomputed whenever the term, the content or a distinct price value changes, and
     * fetchInitialData is passed so the mapped state can start a reload. WhileSubscribed(5_000)
     * keeps the upstream running for five seconds after the last collector leaves.
     */
    internal val uiState = combine(
        searchTermState,
        contentState,
        getTrolleyEstimatedItemTotals.priceFlow().distinctUntilChanged()
    ) { term, content, priceContent ->
        viewStateProvider.map(term, content, priceContent, ::fetchInitialData)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = viewStateProvider.createInitial(searchTermState.value)
    )

    /**
     * Quality is fixed at 60; only the size varies per caller.
     */
    fun getContentImageUrl(url: String, width: Int, height: Int) =
        contentImageUrlProvider.withSizeAndQuality(
            baseUrl = url,
            quality = 60,
            width = width,
            height = height
        )

    /**
     * The job is handed to paginationHelper, and its isActive flag is what stops fetchMoreData
     * from starting an overlapping page load. A startIndex of 0 means the first page.
     */
    private fun performSearch(startIndex: Int = 0, searchTerm: String) {
        paginationHelper.setJob(viewModelScope.launch {
            val result = searchRecipes.searchRecipes(searchTerm, categoryTags.tags, startIndex)
            result.onSuccess { recipeSummaries -> onRecipesFetched(recipeSummaries, startIndex) }
            result.onFailure { error -> handleSearchError(error) }
        })
    }

    private fun handleSearchError(cause: Throwable) {
        logger.logError(
            "SearchViewModel",
            cause,
            "\ud83d\udca5 Error searching for ${searchTermState.value} recipes."
        )
        // A failure while the device reports a connection is treated as a request failure;
        // otherwise it is shown as no network.
        val error = if (connectivityHandler.isConnected()) REQUEST_FAILED else NO_NETWORK
        contentState.update { contentStateProvider.withError(it, error) }

        // Offer a retry that loads the next page again
        if (contentState.value is Content<*>)
            viewModelScope.launch {
                mutableEvents.emit(RecipeSearchEffect(error, ::fetchMoreData))
            }
    }

    private fun onRecipesFetched(recipeSummaries: RecipeSummaries, startIndex: Int) {
        logger.logDebug(
            "SearchViewModel",
            message = "Recipes from index $startIndex fetched successfully."
        )
        contentState.update { contentStateProvider.withSummaries(it, recipeSummaries) }
        // Only the first page is tracked, so loading further pages doesn't report the same search
        // again with its total match count.
        if (startIndex == 0) trackSearch(
            searchTermState.value,
            recipeSummaries.totalMatches,
            searchSourcePage
        )
    }

    override fun openRecipe(recipeId: RecipeId, index: Int) {
        trackRecipeOpened(recipeId, index)
        viewModelScope.launch {
            mutableEvents.emit(RecipeSearchEffect.OpenRecipe(recipeId))
        }
    }

    fun fetchInitialData() {
        // Skips the search when results are already showing, so a repeated call does not reset the
        // list to loading.
        if (uiState.value.isRecipeListVisible) return
        contentState.update { contentStateProvider.createLoadingState() }
        performSearch(searchTerm = searchTermState.value)
    }

    fun fetchMoreData() {
        if (paginationHelper.isActive) return
        // The unchecked cast requires content to be loaded; any other state makes it throw
        // ClassCastException.
        val content = contentState.value as Content<RecipeSummariesData>

        val paginatedRecipeSummaries = content.content.recipeSummaries
        // Nothing happens on the last page. Otherwise content is marked refreshing and the search
        // continues at nextPageIndex with the current term.
        if (!paginatedRecipeSummaries.isLastPage) {
            contentState.update { contentStateProvider.markRefreshing(content) }
            performSearch(
                startIndex = paginatedRecipeSummaries.nextPageIndex,
                searchTerm = searchTermState.value
            )
        }
    }

    /**
     * Each event picks its own handler method through handle, with this view model as the handler.
     */
    fun onEvent(event: SearchEvent) {
        logger.logDebug("SearchViewModel", message = "onEvent: Received $event")
        event.handle(this)
    }

    fun trackRecipeOpened(recipeId: RecipeId, index: Int) =
        analyticsDelegate.trackRecipeClick(recipeId.value, index)

    fun trackSearch(searchTerm: String, numberOfResults: Int, sourcePage: String) =
        analyticsDelegate.trackSearchResults(searchTerm, numberOfResults, sourcePage)

    override fun updateSearchTerm(newSearchTerm: String) {
        // Resubmitting the current term does nothing, so the existing results are kept and no
        // extra search runs.
        if (newSearchTerm == searchTermState.value)
            return
        searchTermState.update { newSearchTerm }
        contentState.update { contentStateProvider.createLoadingState() }
        performSearch(searchTerm = newSearchTerm)
    }

    companion object

    /**
     * Callers supply only the category tag lists; Dagger injects every other constructor
     * dependency.
     */
    @AssistedFactory
    interface Factory {
        fun create(categoryTagsList: List<List<String>>): SearchViewModel
    }
}
