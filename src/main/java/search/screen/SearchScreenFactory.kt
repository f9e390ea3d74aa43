/*
 * Builds SearchScreen values: a loading screen with default fields, an error screen whose params
 * mark loading as finished, and either an empty or a content screen chosen by isNoResultsScreen.
 */
package search.screen

import app.formatting.LoadState
import app.search.filter.FilterSortParams
import app.search.filter.ScreenParams
import search.list.SearchListItem as ProductListElement
import kotlinx.collections.immutable.PersistentList

class SearchScreenFactory {

    fun createLoadingScreen() = SearchScreen.Loading()

    fun createErrorScreen(errorState: LoadState): SearchScreen =
        SearchScreen.Error(errorState, ScreenParams(FilterSortParams(isLoading = false)))

    fun createScreen(
        isNoResultsScreen: Boolean,
        shouldShowTrendingProducts: Boolean,
        isLoading: Boolean,
        elementsList: PersistentList<ProductListElement>,
        screenParams: ScreenParams
    ) =
        if (isNoResultsScreen) {
            // For a no-results screen the first element must be the carousel. An empty list throws
            // NoSuchElementException, and any other first item throws ClassCastException.
            val carouselItem = elementsList.first() as ProductListElement.ProductCarousel
            SearchScreen.Empty(
                shouldShowTrendingProducts,
                isLoading,
                carouselItem,
                screenParams
            )
        } else SearchScreen.Content(elementsList, screenParams)

}
