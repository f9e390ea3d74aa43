/*
 * Computes the next UiState of paged recipe summaries from the previous one. Loading and error
 * states are replaced outright when a page arrives. Existing content gains each new page and
 * survives later errors.
 */
package app.recipesearch.state

import app.button.UiState
import app.recipes.summary.RecipeSummaries
import app.recipes3.RecipeSummariesData
import app.caldetia.errors.CaldeTiaError

class RecipeSearchStateReducer {

    fun createLoadingState(): UiState.Loading<RecipeSummariesData> =
        UiState.Loading()

    /**
     * Keeps the loaded recipes and turns pagination back on, so a refresh shows as content with
     * more to load.
     */
    fun markRefreshing(previousContentState: UiState.Content<RecipeSummariesData>): UiState<RecipeSummariesData> =
        UiState.Content(content = previousContentState.content.copy(isPaginationAvailable = true))

    fun withSummaries(
        previousContentState: UiState<RecipeSummariesData>,
        recipeSummaries: RecipeSummaries
    ): UiState<RecipeSummariesData> {
        // Example: with 20 recipes shown and a new page of 10, the content holds 30 recipes and
        // takes the new page's other fields. Pagination stays on unless that page is the last.
        return when (previousContentState) {
            is UiState.Error, is UiState.Loading -> UiState.Content(
                RecipeSummariesData(
                    recipeSummaries = recipeSummaries,
                    isPaginationAvailable = !recipeSummaries.isLastPage
                )
            )
            is UiState.Content -> UiState.Content(
                RecipeSummariesData(
                    recipeSummaries = recipeSummaries.copy(
                        recipes = previousContentState.content.recipeSummaries.recipes + recipeSummaries.recipes
                    ),
                    isPaginationAvailable = !recipeSummaries.isLastPage
                )
            )
        }
    }

    fun withError(
        previousContentState: UiState<RecipeSummariesData>,
        errorType: CaldeTiaError
    ): UiState<RecipeSummariesData> {
        // An error after content keeps the shown recipes and only turns pagination off; before any
        // content it becomes a full error state.
        return when (previousContentState) {
            is UiState.Error, is UiState.Loading -> UiState.Error(errorType)
            is UiState.Content -> UiState.Content(previousContentState.content.copy(isPaginationAvailable = false))
        }
    }
}
