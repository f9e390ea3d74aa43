/*
 * Drives a category screen that lists recipe summaries page by page. Fetch results go from the use
 * case into stateFlow through the state reducer, and viewState joins that state with trolley
 * prices through the mapper. One-off navigation and error events go out on a separate shared flow.
 * UI events arrive through onEvent and are dispatched back to this class's CategoryEventHandler
 * methods. fetchMoreData expects an already loaded Content state, so a successful first fetch must
 * come before it.
 */
package recipes.category2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.button.UiState
import app.connectivity.ConnectivityHandler2
import app.category.CategoryId
import app.recipes.search.CategoryRecipesUseCase
import app.recipes.summary.RecipeSummaries
import app.recipes.ui2.JobHolder
import app.recipes3.RecipeSummariesData
import app.recipesearch.state.CategoryStateMapper
import app.recipesearch.state.RecipeSearchStateReducer
import app.result.Box
import app.caldetia.errors.CaldeTiaError
import app.trolley.prices.TrolleyPriceSource
import com.alrato.recipes.domain.model.categories.CategoryTags
import com.alrato.recipes.domain.model.recipe.RecipeId
import imageurl.ImageUrlBuilder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import recipes.category.CategoryEvent as CategoryUiEvent
import recipes.category.CategoryViewState
import recipes.tracking.RecipeClickReporter

/**
 * Constructor parameters without val (the saved state, the price source and the tag list) are used
 * only while the fields below are initialised.
 */
public class CategoryViewModel(
    savedStateHandle: SavedStateHandle,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    private val analyticsDelegate: RecipeClickReporter,
    private val paginationHelper: JobHolder,
    categoryTagsList: List<List<String>>,
    private val getRecipeSummariesForCategory: CategoryRecipesUseCase,
    private val viewStateProvider: CategoryStateMapper,
    private val contentStateProvider: RecipeSearchStateReducer,
    private val connectivityHandler: ConnectivityHandler2,
    private val contentImageUrlProvider: ImageUrlBuilder,
    private val logger: Logger,
) : ViewModel(),
    CategoryEventHandler {
        /**
         * Log tag shared by every logger call in this class.
         */
        companion object {
            private const val tag: String = "CategoryViewModel"
        }

        /**
         * Reads the required categoryId argument; a missing key makes requireNotNull throw
         * IllegalArgumentException, so construction fails. The string passes through CategoryId
         * and its value is read back.
         */
        private val categoryId: String =
            requireNotNull(
                savedStateHandle.get<String>(key = "categoryId")
                    ?.let(block = ::CategoryId),
            ).value
        /**
         * A missing name becomes an empty title instead of failing.
         */
        private val categoryName: String = savedStateHandle.get<String>(key = "categoryName").orEmpty()

        /**
         * Single source of load state, starting as Loading; each update below goes through the
         * content state reducer.
         */
        private val stateFlow: MutableStateFlow<UiState<RecipeSummariesData>> =
            MutableStateFlow(UiState.Loading())

        /**
         * No replay and no buffer: emit suspends until current collectors take the event, and an
         * event emitted while nothing collects is dropped.
         */
        private val eventChannel: MutableSharedFlow<CategoryUiEvent> = MutableSharedFlow()

        /**
         * Default tags for the first page and for searches made before content is loaded.
         */
        private val categoryTags: CategoryTags = CategoryTags(categoryTagsList)

        /**
         * Read-only view of eventChannel for the UI.
         */
        public val events: SharedFlow<CategoryUiEvent> = eventChannel

        /**
         * Recomputed when the load state changes or the price flow emits a new distinct value; the
         * mapper gets fetchInitialData as its retry action. The upstream stays active for 5
         * seconds after the last subscriber leaves, so resubscribing within that window reuses it,
         * and before the first combined value the empty titled state is shown.
         */
        public val viewState: StateFlow<CategoryViewState> =
            combine(
                flow = stateFlow,
                flow2 = getTrolleyEstimatedItemTotals.priceFlow().distinctUntilChanged(),
                transform = { contentState, estimatedItemTotalPrices ->
                    viewStateProvider.toViewState(
                        contentState = contentState,
                        title = categoryName,
                        trolleyValue = estimatedItemTotalPrices,
                        retry = ::fetchInitialData,
                    )
                },
            )
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000L),
                    initialValue = viewStateProvider.buildEmptyState(title = categoryName),
                )

        /**
         * Builds a view model for a given tag list; the other constructor arguments are not part
         * of this signature.
         */
        public interface Factory {
            public fun create(categoryTagsList: List<List<String>>): CategoryViewModel
        }

        /**
         * Fetches one page from startIndex; a null tags argument reaches the use case as null
         * categoryTags. Box.Empty sends its cause to handleError and Box.Full sends the summaries
         * to onRecipesFetched with the same index, so startIndex 20 logs "from index 20".
         */
        private fun fetchRecipes(startIndex: Int = 0, tags: CategoryTags? = null) {
            // The job is handed to the pagination helper so that further pages are not requested while it runs.
            paginationHelper.setJob(
                viewModelScope.launch {
                    when (
                        val result = getRecipeSummariesForCategory.getCategoryRecipes(
                            categoryId = categoryId,
                            categoryTitle = categoryName,
                            categoryTags = tags?.tags,
                            start = startIndex,
                        )
                    ) {
                        is Box.Empty -> handleError(result.cause)
                        is Box.Full -> onRecipesFetched(result.value, startIndex)
                    }
                },
            )
        }

        /**
         * Logs the failure, picks an error type from current connectivity and folds it into the
         * state through the reducer.
         */
        private fun handleError(cause: Throwable) {
            logger.logError(
                tag,
                cause,
                "💥 Error fetching recipes for the $categoryId category hub data.",
            )

            // When the device is connected the request itself is treated as failed; when offline
            // the error is NO_NETWORK.
            val error =
                if (connectivityHandler.isConnected()) {
                    CaldeTiaError.REQUEST_FAILED
                } else {
                    CaldeTiaError.NO_NETWORK
                }

            stateFlow.update { loadState ->
                contentStateProvider.withError(previousContentState = loadState, errorType = error)
            }

            // Checked after the error is applied: when a later page fails, withError keeps the
            // loaded recipes (Content) and the one-off event offers fetchMoreData as its retry. A
            // first load that fails shows the error state instead.
            if (stateFlow.value.isContent) {
                // emit can suspend, so it runs in its own coroutine and handleError returns
                // without waiting for collectors.
                viewModelScope.launch {
                    eventChannel.emit(
                        CategoryUiEvent.create(
                            errorType = error,
                            retry = ::fetchMoreData,
                        ),
                    )
                }
            }
        }

        /**
         * Merges the new page into the previous state through the reducer, which decides how pages
         * combine.
         */
        private fun onRecipesFetched(recipeSummaries: RecipeSummaries, startIndex: Int) {
            logger.logDebug(tag, message = "Recipes from index $startIndex fetched successfully.")
            stateFlow.update { loadState ->
                contentStateProvider.withSummaries(previousContentState = loadState, recipeSummaries = recipeSummaries)
            }
        }

        /**
         * Reports the click with its list position before asking the UI to navigate.
         */
        override fun openRecipe(recipeId: RecipeId, index: Int) {
            trackRecipeOpened(recipeId = recipeId, index = index)
            viewModelScope.launch { eventChannel.emit(CategoryUiEvent.NavigateToRecipe(recipeId = recipeId)) }
        }

        /**
         * Returns early when the current view state reports canPaginate; otherwise resets to the
         * loading state and requests the first page with the category's own tags.
         */
        public fun fetchInitialData() {
            if (viewState.value.canPaginate) return

            stateFlow.update {
                contentStateProvider.createLoadingState()
            }

            fetchRecipes(tags = categoryTags)
        }

        /**
         * Requests the next page unless a fetch job is still active or the loaded summaries are
         * the last page.
         */
        public fun fetchMoreData() {
            if (paginationHelper.isActive) return
            // Assumes a Content state: the plain as cast throws ClassCastException for any other
            // state.
            val currentUiState = stateFlow.value as UiState.Content<RecipeSummariesData>
            val recipeSummaries = currentUiState.content.recipeSummaries
            // Later pages start at nextPageIndex and use the tags carried by the loaded summaries
            // rather than categoryTags.
            if (!recipeSummaries.isLastPage) {
                // markRefreshing is applied to the state read above, not to the value passed into
                // the update block.
                stateFlow.update {
                    contentStateProvider.markRefreshing(previousContentState = currentUiState)
                }
                fetchRecipes(startIndex = recipeSummaries.nextPageIndex, tags = recipeSummaries.tags)
            }
        }

        /**
         * Each event calls its matching handler method on this view model, so a new event type
         * needs both a subclass and a handler method.
         */
        public fun onEvent(event: CategoryEvent) {
            logger.logDebug(tag, message = "onEvent: Received $event")
            event.dispatch(handler = this)
        }

        /**
         * Passes the raw id value and the list position to the analytics reporter.
         */
        public fun trackRecipeOpened(recipeId: RecipeId, index: Int) {
            analyticsDelegate.trackRecipeClick(recipeId = recipeId.value, index = index)
        }

        override fun onSearch(searchTerm: String) {
            // Safe cast: before content is loaded this is null, and the category's own tags are
            // sent with the search.
            val currentState = stateFlow.value as? UiState.Content<RecipeSummariesData>
            val searchTags = currentState?.content?.recipeSummaries?.tags ?: categoryTags

            viewModelScope.launch {
                eventChannel.emit(
                    CategoryUiEvent.NavigateToSearch(
                        searchTerm = searchTerm,
                        categoryTags = searchTags,
                    ),
                )
            }
        }

        /**
         * Asks the image URL builder for the requested size at a fixed quality of 60.
         */
        public fun getImageUrl(url: String, width: Int, height: Int): String =
            contentImageUrlProvider.withSizeAndQuality(
                baseUrl = url,
                width = width,
                height = height,
                quality = 60,
            )
    }
