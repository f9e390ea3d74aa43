/*
 * Renders the home product carousel in Compose from the view model's carousel state, which is
 * collected with lifecycle awareness. When the composable enters composition, it first clears the
 * fragment's viewed-product tracking once. It then passes fragment method references as the
 * carousel's callbacks for tabs, taps, quantity and unit changes, favourites, the deposit-return
 * dialog and view events.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import extensions.showDepositReturnSchemeDialog
import app.home.ui.HomeProductCarousel
import home.productcarousel.HomeProductCarouselViewState

class ProductCarouselContent(
    private val fragment: HomeFragment,
) {
    @Composable
    fun renderProductCarousel() {
        val state = readState(
            fragment.homeViewModel
                .homeProductCarouselViewState
                .collectAsStateWithLifecycle(),
        )

        // Keyed on Unit, so the clear runs on first composition but not on recomposition, and
        // again only if the composable leaves and re-enters composition.
        LaunchedEffect(Unit) {
            fragment.onViewedProductsCleared()
        }

        HomeProductCarousel(
            state = state,
            onNavigationTabClick = fragment::onProductCarouselTabClick,
            onProductClick = fragment::onProductClicked,
            onPromoClick = fragment::onPromotionClicked,
            onProductAdd = fragment::onProductPlusButtonClick,
            onProductRemove = fragment::onProductMinusButtonClick,
            onChangeUom = fragment::onProductUomClick,
            onAddPersonalizedCakeClick = fragment::onAddPersonalisedCakeToTrolleyClick,
            onDepositReturnClick = fragment::showDepositReturnSchemeDialog,
            onProductCarouselView = fragment::onProductCarouselViewed,
            onProductView = fragment::onProductViewed,
            onFavouriteClick = fragment::onFavouriteClick,
        )
    }

    private fun readState(
        state: State<HomeProductCarouselViewState>,
    ): HomeProductCarouselViewState {
        return state.value
    }
}
