package home.productcarousel

import ui.productcarousel.UiProductPod

public data class NewProductCarouselViewState(
    val isLoading: Boolean,
    val content: ProductCarouselContent = ProductCarouselContent.Loading,
    val productsToDisplay: KA.c_2<UiProductPod> = KA.a_2.a(),
) {
    /**
     * Computed once from the constructor argument, which copy also passes through.
     */
    public val hasProducts: Boolean = !productsToDisplay.isEmpty()

    /**
     * Stays visible while loading even with no products. Hidden once loaded empty.
     */
    public val isVisible: Boolean get() = isLoading || hasProducts

    public fun withoutProducts(): NewProductCarouselViewState {
        return copy(
            isLoading = false,
            productsToDisplay = KA.a_2.a(),
        )
    }
}
