/*
 * Used by the reducer's tabs path to store loaded products and clear isLoadingProducts. It leaves
 * the tab-loading flag unchanged.
 */
package home.productcarousel

import app.persistent.toPersistentList
import ui.productcarousel.ProductPodCarouselViewState
import ui.productcarousel.UiProductPod

internal fun ProductPodCarouselViewState.withProductsLoaded(productsToDisplay: kotlinx.collections.immutable.ImmutableList<UiProductPod>): ProductPodCarouselViewState {
    return copy(
        isLoadingProducts = false,
        productsToDisplay = productsToDisplay.toPersistentList(),
    )
}
