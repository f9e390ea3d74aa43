/*
 * Models the four states a search screen can be in. Each variant passes its own LoadState, fixed
 * or given, and its ScreenParams up to the sealed base, so callers can read screenState and
 * screenParams without checking the variant. Loading has defaults for every field, so it can be
 * built with no arguments.
 */
package search.screen

import app.formatting.LoadState
import app.search.filter.ScreenParams
import search.list.SearchListItem as ProductListElement
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

sealed class SearchScreen(
    val screenState: LoadState,
    val screenParams: ScreenParams
) {

    fun isEmpty(): Boolean = this is Empty

    data class Empty(
        val showTrendingCarousel: Boolean,
        val isLoading: Boolean,
        val elementList: ProductListElement.ProductCarousel,
        val params: ScreenParams
    ) : SearchScreen(LoadState.EMPTY, params) {
        /**
         * This is true only while the carousel is enabled and still loading, so it turns false as
         * soon as loading ends.
         */
        val isTrendingCarouselShown: Boolean
            get() = showTrendingCarousel && isLoading
        /**
         * This needs the flag on and at least one product in the carousel item, whatever the
         * loading state.
         */
        val hasTrendingProducts: Boolean
            get() = showTrendingCarousel && elementList.products.isNotEmpty()
    }

    data class Content(
        val elementList: PersistentList<ProductListElement>,
        val params: ScreenParams
    ) : SearchScreen(LoadState.HAS_CONTENT, params)

    data class Error(
        val errorState: LoadState,
        val params: ScreenParams
    ) : SearchScreen(errorState, params)

    data class Loading(
        // Three placeholder items are shown while loading
        val elementList: PersistentList<ProductListElement> = persistentListOf(
            ProductListElement.ProductItem.ProductPlaceholder,
            ProductListElement.ProductItem.ProductPlaceholder,
            ProductListElement.ProductItem.ProductPlaceholder
        ),
        val params: ScreenParams = ScreenParams()
    ) : SearchScreen(LoadState.LOADING, params)
}
