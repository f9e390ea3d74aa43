package homemodules

import com.alrato.groceries.shared.models.product.Product

/**
 * The product carousel module of the home screen: its tabs, the selected tab and the products of
 * that tab. isLoading shows the placeholder; isError shows the retry view.
 */
data class ProductCarouselState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val carouselId: String? = null,
    val title: String = "",
    val tabs: List<Tab> = emptyList(),
    val selectedTabId: String? = null,
    val products: List<Product> = emptyList(),
) {
    data class Tab(val id: String, val name: String)

    val isVisible: Boolean
        get() = isLoading || isError || products.isNotEmpty()
}
