/*
 * Turns the recipe ingredients UI state, together with the trolley, favourites and pending
 * quantity changes, into the ingredients screen's view state. Loading gives a loading state and an
 * error gives a retry state. Content becomes a servings header followed by the search list items
 * built by SearchResultsMapper. The add-items button appears only when some product allows a
 * quantity change, and it shows progress until the trolley is fully refreshed.
 */
package app.trolley.state

import app.button.RetryState
import app.button.UiState
import app.cache.mapping.toSearchProduct
import app.ingredients.IngredientsContent
import app.persistent.toPersistentList
import app.caldetia.errors.CaldeTiaError
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.ui.buttons.ButtonWithProgressBar
import favourites4.Favourite
import recipe.ingredients.RecipeIngredientsViewState
import search.list.SearchListItem
import search.list.SearchResultsMapper

internal class TrolleyStateMapper(private val transformer: SearchResultsMapper) {

    /**
     * The trolley, favourites, localChanges and showFullScreenLoading are used only for Content,
     * and retry only for Error.
     */
    fun map(
        contentState: UiState<IngredientsContent>,
        isTrolleyFullyRefreshed: Boolean,
        showFullScreenLoading: Boolean,
        trolley: List<CachedTrolleyItem>,
        favourites: List<Favourite>,
        localChanges: Map<String, Quantity>,
        retry: () -> Unit,
    ): RecipeIngredientsViewState = when (contentState) {
        is UiState.Loading -> emptyState()
        is UiState.Error -> errorState(contentState.errorType, retry)
        is UiState.Content -> contentState.content.toLoadedState(
            isTrolleyFullyRefreshed,
            trolley,
            favourites,
            localChanges,
            showFullScreenLoading,
        )
    }

    fun errorState(errorType: CaldeTiaError, retry: () -> Unit): RecipeIngredientsViewState = RecipeIngredientsViewState(
        error = RetryState.create(!errorType.isNetworkError, retry),
    )

    /**
     * The same state that UiState.Loading produces: isLoading is true and every other field keeps
     * its constructor default.
     */
    fun loadingState(): RecipeIngredientsViewState = emptyState()

    private fun emptyState(): RecipeIngredientsViewState = RecipeIngredientsViewState(isLoading = true)

    private fun IngredientsContent.toLoadedState(
        isTrolleyFullyRefreshed: Boolean,
        trolley: List<CachedTrolleyItem>,
        favourites: List<Favourite>,
        localChanges: Map<String, Quantity>,
        showFullScreenLoading: Boolean,
    ): RecipeIngredientsViewState {
        val structuredIngredients = listOf(
            SearchListItem.ServingsHeader(
                ingredientsData.name,
                ingredientsData.serves,
            ),
        )
        // The content's products are converted to search products first, and no recommended
        // products are supplied.
        val productGrid = transformer.buildSearchItems(
            localChanges = localChanges,
            trolleyItems = trolley,
            favouriteItems = favourites,
            searchResults = products.map { it.toSearchProduct() },
            recommendedProducts = listOf(),
        )
        val allItems: List<SearchListItem> = structuredIngredients + productGrid
        // This shadows the content's products and keeps only product content rows. For example,
        // three such rows where one allows a quantity change give a count of 1, which shows the
        // button.
        val products = allItems.filterIsInstance<SearchListItem.ProductItem.Content>()
        val purchasableCount = products.count { it.product.allowsQuantityChange }

        return RecipeIngredientsViewState(
            products = allItems.toPersistentList(),
            showFullScreenLoading = showFullScreenLoading,
            showAddItemsButton = purchasableCount > 0,
            addItemsButtonState = if (isTrolleyFullyRefreshed) {
                ButtonWithProgressBar.ButtonState.ENABLE
            } else {
                ButtonWithProgressBar.ButtonState.PROGRESS
            },
        )
    }
}
