package viewstate

import app.button.RetryState
import app.button.UiState
import app.categories3.SubCategoriesViewState
import app.mapping.displayPrice
import app.persistent.toPersistentList
import app.recipes2.RecipeId2
import app.recipes2.RecipeSubCategories
import com.alrato.database.feature.product.model.CachedPrice
import recipes.category.toUiCategory
import toolbar.TrolleyToolbarButtonState

/**
 * Builds the sub-categories screen's state. The title is the name the screen was opened with, or
 * the loaded category's title when none was given.
 */
class SubCategoriesViewStateProvider {

    operator fun invoke(
        categoryId: RecipeId2,
        categoryName: String,
        state: UiState<RecipeSubCategories>,
        price: CachedPrice,
        retryInitialLoad: () -> Unit,
    ): SubCategoriesViewState = when (state) {
        is UiState.Loading -> SubCategoriesViewState(
            categoryTitle = categoryName,
            trolleyButtonState = price.toTrolleyButtonState(),
            isLoading = true,
        )
        is UiState.Error -> SubCategoriesViewState(
            categoryTitle = categoryName,
            trolleyButtonState = price.toTrolleyButtonState(),
            error = RetryState.create(isNetworkAvailable = !state.errorType.isNetworkError, retryAction = retryInitialLoad),
        )
        is UiState.Content -> SubCategoriesViewState(
            categoryImageUrl = state.content.imageUrl,
            categoryTitle = categoryName.ifEmpty { state.content.title.orEmpty() },
            trolleyButtonState = price.toTrolleyButtonState(),
            subCategories = state.content.categories.map { it.toUiCategory() }.toPersistentList(),
        )
    }

    /** The loading state with an empty trolley value, before any value arrives. */
    fun initialState(categoryName: String): SubCategoriesViewState = SubCategoriesViewState(
        categoryTitle = categoryName,
        trolleyButtonState = CachedPrice().toTrolleyButtonState(),
        isLoading = true,
    )

    /** A zero trolley value hides the amount; the label is the formatted price. */
    private fun CachedPrice.toTrolleyButtonState() = TrolleyToolbarButtonState(
        amount = displayPrice(),
        showAmount = amount != 0f,
    )
}
