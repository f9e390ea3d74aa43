package search5

import app.button.RetryState
import app.button.UiState
import app.recipes.search2.SearchViewState
import app.recipes3.RecipeSummariesData
import app.caldetia.errors.CaldeTiaError
import app.resources9.StringIds
import com.alrato.database.feature.product.model.CachedPrice
import com.alrato.ui.utils.StringContent
import toolbar.trolleyButtonState
import ui.fennelix.toSummaryList
import kotlin.collections.listOf

class SearchResultsMapper {
    private fun mapLoaded(
        searchTerm: String,
        data: RecipeSummariesData,
        trolleyValue: CachedPrice
    ): SearchViewState {
        // Uses the overall total count, not the number of summaries in this page, for the results
        // text.
        val resultsCount = data.recipeSummaries.totalCount.toString()
        return SearchViewState(
            trolleyButtonState = trolleyValue.trolleyButtonState(),
            searchTerm = searchTerm,
            summaries = data.recipeSummaries.summaries.toSummaryList(),
            countText = StringContent.Resources(
                resourceId = StringIds.recipe_card_list_total_results,
                formatArgs = listOf(resultsCount)
            ),
            paginationAvailable = data.isPaginationAvailable
        )
    }

    /**
     * Every branch keeps the current trolley value. Only the error branch drops the search term.
     */
    fun map(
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
     * Only the trolley and retry fields are set. Search term, summaries and count stay at their
     * SearchViewState defaults.
     */
    fun mapError(
        errorType: CaldeTiaError,
        trolleyValue: CachedPrice,
        retry: () -> Unit
    ): SearchViewState = SearchViewState(
        trolleyButtonState = trolleyValue.trolleyButtonState(),
        retryState = RetryState.create(errorType.isNetworkError().not(), retry)
    )

    /**
     * No trolley value is known yet, so an empty CachedPrice() drives the trolley button.
     */
    fun createInitial(searchTerm: String): SearchViewState = createLoading(
        searchTerm = searchTerm,
        trolleyValue = CachedPrice()
    )

    fun createLoading(searchTerm: String, trolleyValue: CachedPrice): SearchViewState =
        SearchViewState(
            trolleyButtonState = trolleyValue.trolleyButtonState(),
            searchTerm = searchTerm,
            loading = true
        )
}
