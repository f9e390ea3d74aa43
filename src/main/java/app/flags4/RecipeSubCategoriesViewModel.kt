/*
 * Loads the subcategories of one recipe category, identified by the categoryId and categoryName
 * saved-state arguments, and exposes them as a view state combined with the trolley's estimated
 * price. fetchData runs the use case on the IO dispatcher and writes Content or Error into the
 * private state flow. A result with no subcategories instead emits a side effect that opens the
 * category itself. UI taps arrive as CategoryEvent values through dispatch, which calls back into
 * onCategoryOpened to record analytics and emit an OpenCategory side effect.
 */
package app.flags4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.button.UiState as ContentState
import app.category.CategoryId
import app.categories3.CategoriesEvent
import app.connectivity.ConnectivityHandler
import app.dispatch.DispatcherProvider
import app.recipes.tracking.CategoryClickTracker
import app.recipes2.RecipeId2 as RecipeId
import app.recipes2.RecipeSubCategories
import com.alrato.recipes.domain.model.categories.CategoryTags
import app.caldetia.errors.CaldeTiaError
import app.trolley.prices.TrolleyPriceSource
import imageurl.ImageUrlBuilder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.recipes.search.CategoryUseCase
import viewstate.SubCategoriesViewStateProvider

/**
 * Implements CategoryOpenHandler itself, so dispatch can pass this instance as the handler.
 */
class RecipeSubCategoriesViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    private val getRecipeSubCategories: CategoryUseCase,
    private val viewStateProvider: SubCategoriesViewStateProvider,
    private val connectivityHandler: ConnectivityHandler,
    private val analyticsDelegate: CategoryClickTracker,
    private val dispatcherProvider: DispatcherProvider,
    private val contentImageUrlProvider: ImageUrlBuilder,
    private val logger: Logger
) : ViewModel(), CategoryOpenHandler {

    companion object {
        private const val TAG = "RecipesSubCategoriesViewModel"
    }

    /**
     * Throws IllegalArgumentException at construction if the categoryId argument is missing.
     * Otherwise the string is parsed as a path into a RecipeId.
     */
    private val categoryId: RecipeId = requireNotNull(savedStateHandle.get<String>("categoryId")).let {
        RecipeId.fromPath(it)
    }
    /**
     * A missing name falls back to an empty string instead of failing.
     */
    private val categoryName: String = savedStateHandle["categoryName"] ?: ""

    /**
     * Starts as Loading. fetchData replaces it with Content or Error.
     */
    private val state = MutableStateFlow<ContentState<RecipeSubCategories>>(ContentState.Loading())

    /**
     * Has no replay buffer, so events emitted while nothing collects are dropped rather than
     * queued.
     */
    private val sideEffects = MutableSharedFlow<CategoriesEvent>()
    val sideEffectsFlow: SharedFlow<CategoriesEvent> = sideEffects

    /**
     * Recomputes whenever the load state or a changed price arrives. It keeps upstream collection
     * alive for 5000 ms after the last subscriber leaves. retryInitialLoad hands fetchData to the
     * provider as the retry action.
     */
    val viewState = combine(state, getTrolleyEstimatedItemTotals.priceFlow().distinctUntilChanged()) { state, price ->
        viewStateProvider(
            categoryId = categoryId,
            categoryName = categoryName,
            state = state,
            price = price,
            retryInitialLoad = ::fetchData
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = viewStateProvider.initialState(categoryName)
    )

    /**
     * Picks the error type from current connectivity: when connected, the request itself failed;
     * otherwise the failure is reported as no network.
     */
    private fun publishError(error: Throwable) {
        logger.logError(TAG, error, "\uD83D\uDCA5 Error fetching recipe subCategories.")
        val errorType = when {
            connectivityHandler.isConnected() -> CaldeTiaError.REQUEST_FAILED
            else -> CaldeTiaError.NO_NETWORK
        }
        state.update { ContentState.Error(errorType) }
    }

    private fun publishSubCategories(subCategories: RecipeSubCategories) {
        logger.logDebug(TAG, message = "Recipe subCategories fetched successfully.")
        // With an empty list the state is left unchanged, still Loading on a first fetch, and the
        // screen navigates straight to the category instead.
        if (subCategories.categories.isNotEmpty()) {
            state.update { ContentState.Content(subCategories) }
        } else {
            // Without subcategories the category itself is opened with its tags
            emitSubCategories(subCategories.title, subCategories.tags)
        }
    }

    private fun isCurrentCategory(id: RecipeId): Boolean {
        return categoryId == id
    }

    /**
     * fromCategories is false here, unlike the user tap path in onCategoryOpened.
     */
    private fun emitSubCategories(title: String?, tags: CategoryTags) {
        // Launched because emit suspends. The event always targets this screen's own categoryId,
        // never a tapped one.
        viewModelScope.launch {
            sideEffects.emit(
                CategoriesEvent.OpenCategory(
                    categoryId = CategoryId(categoryId.value),
                    categoryName = title.orEmpty(),
                    fromCategories = false,
                    tags = tags
                )
            )
        }
    }

    fun fetchData() {
        // Returns early once the view state already reports subcategories, so a repeated call or
        // retry does not fetch again.
        if (viewState.value.hasSubCategories) return

        viewModelScope.launch {
            // Only the use-case call runs on the IO dispatcher. The Result is handled back on the
            // viewModelScope context, where state is updated.
            withContext(dispatcherProvider.io()) { getRecipeSubCategories.getCategory(categoryId.value) }
                .onSuccess(::publishSubCategories)
                .onFailure(::publishError)
        }
    }

    /**
     * Each event type decides which handler method it invokes.
     */
    fun dispatch(event: CategoryEvent) = event.applyTo(this)

    fun trackCategoryOpened(categoryId: RecipeId, index: Int) {
        analyticsDelegate.trackCategoryClick(categoryId.value, index)
    }

    override fun onCategoryOpened(id: RecipeId, name: String, index: Int) {
        trackCategoryOpened(id, index)
        logger.logDebug(TAG, message = "Opening category: id=$id, name=$name, index=$index")
        // Tags are attached only when the tapped id equals this screen's own category, and they
        // are read from the loaded Content state. Any other id sends null tags.
        val subCategoriesTags = if (isCurrentCategory(id)) {
            (state.value as ContentState.Content<RecipeSubCategories>).content.tags
        } else {
            null
        }
        viewModelScope.launch {
            sideEffects.emit(
                CategoriesEvent.OpenCategory(
                    CategoryId(id.value),
                    name,
                    fromCategories = true,
                    subCategoriesTags
                )
            )
        }
    }

    /**
     * Every image is requested with the same fixed final argument of 60, whatever size is asked
     * for.
     */
    fun resolveImageUrl(url: String, width: Int, height: Int): String =
        contentImageUrlProvider.withSizeAndQuality(url, width, height, 60)
}
