/*
 * Turns a UiState of recipe summaries, a title and a cached trolley price into a CategoryViewState
 * for a recipe category screen. toViewState picks one of three builders by state. Each builder
 * sets the title, a search hint that embeds that title, and a trolley button derived from the
 * price. Only the content builder fills in recipes and pagination. The error builder also hands
 * the retry callback on to the error's retry state.
 */
package app.recipesearch.state

import app.button.RetryState
import app.button.UiState
import app.mapping.displayPrice
import app.recipes3.RecipeSummariesData
import app.resources9.StringIds
import app.caldetia.errors.CaldeTiaError
import com.alrato.database.feature.product.model.CachedPrice
import com.alrato.ui.utils.StringContent
import com.alrato.ui.utils.StringContent.Resources
import recipes.category.CategoryViewState
import toolbar.TrolleyToolbarButtonState
import ui.fennelix.toSummaryList

class CategoryStateMapper {
    fun toViewState(
        contentState: UiState<RecipeSummariesData>,
        title: String,
        trolleyValue: CachedPrice,
        retry: () -> Unit
    ): CategoryViewState {
        // The data's category title replaces an empty title only for content; loading and error
        // states show the title as given, even when it is empty.
        return when (contentState) {
            is UiState.Loading -> buildLoadingState(title, trolleyValue)
            is UiState.Error -> buildErrorState(
                errorType = contentState.errorType,
                title = title,
                trolleyValue = trolleyValue,
                retry = retry
            )
            is UiState.Content -> buildContent(
                data = contentState.content,
                title = title.ifEmpty { contentState.content.recipeSummaries.categoryTitle },
                trolleyValue = trolleyValue
            )
        }
    }

    /**
     * Recipes are mapped from the loaded summaries, and isPaginationAvailable is passed through
     * unchanged from the data the reducer built.
     */
    private fun buildContent(
        data: RecipeSummariesData,
        title: String,
        trolleyValue: CachedPrice
    ) = CategoryViewState(
        title = StringContent.Text(title),
        searchHint = Resources(
            resId = StringIds.recipe_search_category_field_hint,
            stringArgs = listOf(title)
        ),
        trolleyButtonState = trolleyValue.toTrolleyButtonState(),
        recipes = data.recipeSummaries.toSummaryList(),
        isPaginationAvailable = data.isPaginationAvailable
    )

    /**
     * Only isLoading is set beyond the shared title, hint and trolley fields, so every other
     * CategoryViewState field keeps its constructor default.
     */
    fun buildLoadingState(
        title: String,
        trolleyValue: CachedPrice
    ) = CategoryViewState(
        title = StringContent.Text(title),
        searchHint = Resources(
            resId = StringIds.recipe_search_category_field_hint,
            stringArgs = listOf(title)
        ),
        trolleyButtonState = trolleyValue.toTrolleyButtonState(),
        isLoading = true
    )

    /**
     * The retry lambda is not called here; it is only passed to RetryState.create together with
     * the network flag.
     */
    fun buildErrorState(
        errorType: CaldeTiaError,
        title: String,
        trolleyValue: CachedPrice,
        retry: () -> Unit
    ): CategoryViewState {
        // A network error gives the no-network retry state; any other error a failed request.
        val retryState = RetryState.create(
            isNetworkAvailable = !errorType.isNetworkError,
            retryAction = retry,
        )
        return CategoryViewState(
            title = StringContent.Text(title),
            searchHint = Resources(
                resId = StringIds.recipe_search_category_field_hint,
                stringArgs = listOf(title)
            ),
            trolleyButtonState = trolleyValue.toTrolleyButtonState(),
            error = retryState
        )
    }

    /**
     * An empty state is built as a loading state with a default CachedPrice, so it also has
     * isLoading set to true.
     */
    fun buildEmptyState(title: String): CategoryViewState =
        buildLoadingState(title, CachedPrice())

    /** A zero trolley value hides the amount; the label is the formatted price. */
    private fun CachedPrice.toTrolleyButtonState() = TrolleyToolbarButtonState(
        amount = displayPrice(),
        showAmount = amount != 0f,
    )
}
