/*
 * Wraps one product category tab, its offer flag and its tab colours so a column can draw it as a
 * single product carousel item.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import home.productcarousel.ProductCarouselTabsColors

class ProductPodCarouselItem(
    private val tab: ui.productcarousel.ProductPodCategoryTab,
    private val isOffer: Boolean,
    private val colors: ProductCarouselTabsColors
) {

    @Composable
    fun renderContent(scope: androidx.compose.foundation.layout.ColumnScope) {
        callProductPodCategoryItem(tab = tab, isOffer = isOffer, colors = colors)
    }
}
