package app.categories3

import app.button.RetryState
import app.button.UiState
import app.category2.CategoryGridItem
import app.mapping.displayPrice
import app.persistent.toPersistentList
import app.recipes2.RecipeCategory
import com.alrato.database.feature.product.model.CachedPrice
import recipes.category.toUiCategory
import toolbar.TrolleyToolbarButtonState

/**
 * Builds the categories screen's state. The grid has two columns; the first category spans both,
 * as the first loading placeholder does.
 */
class CategoriesViewStateProvider {

    fun createViewState(
        categories: UiState<List<RecipeCategory>>,
        trolleyValue: CachedPrice,
        retry: () -> Unit,
    ): CategoriesViewState = when (categories) {
        is UiState.Loading -> CategoriesViewState(trolleyButtonState = trolleyValue.toTrolleyButtonState(), isLoading = true)
        is UiState.Error -> CategoriesViewState(
            trolleyButtonState = trolleyValue.toTrolleyButtonState(),
            error = RetryState.create(isNetworkAvailable = !categories.errorType.isNetworkError, retryAction = retry),
        )
        is UiState.Content -> CategoriesViewState(
            trolleyButtonState = trolleyValue.toTrolleyButtonState(),
            categories = categories.content
                .mapIndexed { index, category -> CategoryGridItem(category.toUiCategory(), if (index == 0) 2 else 1) }
                .toPersistentList(),
        )
    }

    /** The loading state with an empty trolley value, before any value arrives. */
    fun initialState(): CategoriesViewState = createViewState(UiState.Loading(), CachedPrice()) {}

    /** A zero trolley value hides the amount; the label is the formatted price. */
    private fun CachedPrice.toTrolleyButtonState() = TrolleyToolbarButtonState(
        amount = displayPrice(),
        showAmount = amount != 0f,
    )
}
