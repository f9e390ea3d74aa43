/*
 * Holds the toggle-enabled carousel's loading flag, heading style and product pods.
 */
package home.productcarousel

import ui.productcarousel.UiProductPod

public data class NewProductCarouselViewState(
    val isLoading: Boolean,
    val content: ProductCarouselContent = ProductCarouselContent.Loading,
    val productsToDisplay: kotlinx.collections.immutable.ImmutableList<UiProductPod> = kotlinx.collections.immutable.persistentListOf(),
) {
    /**
     * Computed once in the constructor, and copy re-runs the constructor, so it always matches
     * productsToDisplay.
     */
    public val hasProducts: Boolean = !productsToDisplay.isEmpty()

    /**
     * Stays visible while loading, even with no products yet.
     */
    public val isVisible: Boolean get() = isLoading || hasProducts

    /**
     * Keeps the current content, so the title and colours survive while the products are cleared.
     */
    public fun withoutProducts(): NewProductCarouselViewState {
        return copy(
            isLoading = false,
            productsToDisplay = kotlinx.collections.immutable.persistentListOf(),
        )
    }
}
