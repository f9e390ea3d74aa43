/*
 * ProductCarouselStateReducer fills one field or the other, depending on its new-carousel toggle.
 */
package home.productcarousel

import ui.productcarousel.ProductPodCarouselViewState

public data class HomeProductCarouselViewState(
    val tabsProductCarouselViewState: ProductPodCarouselViewState? = null,
    val newProductCarouselViewState: NewProductCarouselViewState? = null,
)
