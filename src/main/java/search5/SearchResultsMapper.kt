/*
 * Converts a recipe-search UiState and the current trolley price into the view state the search
 * screen renders. map picks the loading, content or error builder. Every builder derives the
 * toolbar button from the trolley price in the same way. The search term is kept in the loading
 * and content states, and recipes and counts only in the content state. createInitial is simply
 * the loading state built from a default CachedPrice.
 */
package search5

import app.button.RetryState
import app.button.UiState
import app.recipes.search2.SearchViewState
import app.recipes3.RecipeSummariesData
import app.caldetia.errors.CaldeTiaError
import app.resources9.StringIds
import com.alrato.database.feature.product.model.CachedPrice
import com.alrato.ui.utils.StringContent
import app.mapping.displayPrice
import app.persistent.toPersistentList
import toolbar.TrolleyToolbarButtonState
import ui.fennelix.toSummaryList
import kotlin.collections.listOf

class SearchResultsMapper {
    private fun mapLoaded(
        searchTerm: String,
        data: RecipeSummariesData,
        trolleyValue: CachedPrice
    ): SearchViewState {
        // The label uses totalMatches rather than the size of the mapped list, passed as a string
        // format argument. For example, 42 matches gives the argument "42".
        val resultsCount = data.recipeSummaries.totalMatches.toString()
        return SearchViewState(
            trolleyButtonState = trolleyValue.trolleyButtonState(),
            searchTerm = searchTerm,
            recipes = data.recipeSummaries.toSummaryList().toPersistentList(),
            totalRecipes = StringContent.Resources(
                resId = StringIds.recipe_card_list_total_results,
                stringArgs = listOf(resultsCount)
            ),
            isPaginationAvailable = data.isPaginationAvailable
        )
    }

    internal fun map(
        searchTerm: String,
        contentState: UiState<RecipeSummariesData>,
        trolleyValue: CachedPrice,
        retry: () -> Unit
    ): SearchViewState = when (contentState) {
        is UiState.Loading -> createLoading(
            searchTerm = searchTerm,
            trolleyValue = trolleyValue
        )
        is UiState.Content -> mapLoaded(
            searchTerm = searchTerm,
            data = contentState.content,
            trolleyValue = trolleyValue
        )
        is UiState.Error -> mapError(
            errorType = contentState.errorType,
            trolleyValue = trolleyValue,
            retry = retry
        )
    }

    /**
     * The search term and recipes are left at SearchViewState's defaults. RetryState.create
     * receives isNetworkError negated, so a network error passes false and any other error passes
     * true, along with the retry callback.
     */
    internal fun mapError(
        errorType: CaldeTiaError,
        trolleyValue: CachedPrice,
        retry: () -> Unit
    ): SearchViewState = SearchViewState(
        trolleyButtonState = trolleyValue.trolleyButtonState(),
        error = RetryState.create(errorType.isNetworkError.not(), retry)
    )

    internal fun createInitial(searchTerm: String): SearchViewState = createLoading(
        searchTerm = searchTerm,
        trolleyValue = CachedPrice()
    )

    /**
     * Only the term, toolbar state and loading flag are set; recipes, totals and pagination fall
     * back to SearchViewState's defaults.
     */
    internal fun createLoading(searchTerm: String, trolleyValue: CachedPrice): SearchViewState =
        SearchViewState(
            trolleyButtonState = trolleyValue.trolleyButtonState(),
            searchTerm = searchTerm,
            isLoading = true
        )

    /** A zero trolley value hides the amount; the label is the formatted price. */
    private fun CachedPrice.trolleyButtonState() = TrolleyToolbarButtonState(
        amount = displayPrice(),
        showAmount = amount != 0f,
    )
}
