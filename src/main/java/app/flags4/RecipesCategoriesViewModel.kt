/*
 * Holds the state of the recipe categories screen by merging the category loading result with the
 * trolley's estimated price stream into one view state through the view state provider. fetchData
 * runs the category lookup in the view model scope and writes either content or an error into the
 * internal state, and the merged flow then picks that up. The merged flow stays active for five
 * seconds after its last collector leaves. Click tracking and image URL sizing go straight to
 * their helpers.
 */
package app.flags4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.button.UiState
import app.categories3.CategoriesViewState
import app.categories3.CategoriesViewStateProvider
import app.connectivity.ConnectivityHandler2
import app.recipes.search.GetAllCategories
import app.recipes.tracking.CategoryClickTracker
import app.recipes2.RecipeCategory
import app.result.Box
import app.caldetia.errors.CaldeTiaError
import app.trolley.prices.TrolleyPriceSource
import imageurl.ImageUrlBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

class RecipesCategoriesViewModel(
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    private val getAllCategories: GetAllCategories,
    private val viewStateProvider: CategoriesViewStateProvider,
    private val connectivityHandler: ConnectivityHandler2,
    private val analyticsDelegate: CategoryClickTracker,
    private val contentImageUrlProvider: ImageUrlBuilder,
    private val logger: Logger,
) : ViewModel() {
    /**
     * Starts as Loading and is written only by setLoadedState and setFailedState, and each write
     * makes the combined view state recompute.
     */
    private val categoriesState =
        MutableStateFlow<UiState<List<RecipeCategory>>>(UiState.Loading())

    // The view state gets a retry action that refetches the categories.
    val uiState: StateFlow<CategoriesViewState> =
        combine(
            categoriesState,
            getTrolleyEstimatedItemTotals.priceFlow().distinctUntilChanged(),
        ) { categories, trolleyPrice ->
            viewStateProvider.createViewState(categories, trolleyPrice, ::fetchData)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = viewStateProvider.initialState(),
        )

    private fun setFailedState(cause: Throwable) {
        logger.logError(
            tag = "RecipesCategoriesViewModel",
            message = "💥 Error fetching recipe categories.",
            throwable = cause,
        )
        // Connectivity is checked when the failure is handled, so a connected device gets
        // REQUEST_FAILED and an offline one gets NO_NETWORK.
        val errorType = if (connectivityHandler.isConnected()) {
            CaldeTiaError.REQUEST_FAILED
        } else {
            CaldeTiaError.NO_NETWORK
        }
        // Replaces any earlier state, including content that was already shown, with the error.
        categoriesState.update { UiState.Error(errorType) }
    }

    private fun setLoadedState(categories: List<RecipeCategory>) {
        logger.logDebug(
            tag = "RecipesCategoriesViewModel",
            message = "Recipe categories fetched successfully.",
        )
        categoriesState.update { UiState.Content(content = categories) }
    }

    fun fetchData() {
        // This reads the combined view state's current value, so a retry after categories were
        // shown does nothing. Before any collector has subscribed, this value is the provider's
        // initial state.
        val hasContent = uiState.value.hasCategories
        if (hasContent) return
        viewModelScope.launch {
            // Box.Full carries the category list and Box.Empty carries the failure cause, and each
            // goes to the matching state setter.
            when (val categoriesResult = getAllCategories.execute()) {
                is Box.Full -> setLoadedState(categoriesResult.value)
                is Box.Empty -> setFailedState(categoriesResult.cause)
            }
        }
    }

    fun trackCategoryClick(categoryId: String, index: Int) {
        analyticsDelegate.trackCategoryClick(categoryId, index)
    }

    fun getImageUrl(url: String, width: Int, height: Int): String {
        // Passes the caller's width and height with a fixed quality argument of 60 for every
        // image.
        return contentImageUrlProvider.withSizeAndQuality(url, width, height, 60)
    }

    companion object
}
