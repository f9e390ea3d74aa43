/*
 * Models the rows of a search results list as a sealed hierarchy in which each subtype fixes an
 * integer viewType: 0 for count and footer rows, 1 for products and placeholders, 2 and 4 for
 * headers, and 3 for a product carousel.
 */
package search.list

import app.persistent.PersistentList
import com.alrato.groceries.shared.models.product.Product
import ui.productcarousel.UiProductPod

sealed class SearchListItem(val viewType: Int) {
    sealed class ProductItem : SearchListItem(1) {
        data class Content(val product: Product) : ProductItem()
        object ProductPlaceholder : ProductItem()
    }

    sealed class SearchContentItem : SearchListItem(0) {
        data class Content(val totalMatches: Int, val category: String?) : SearchContentItem()
        object PaginationFooter : SearchContentItem()
    }

    class ServingsHeader(val title: String, val servings: Int?) : SearchListItem(4)
    data class TorroZaHeader(val title: String, val description: String?) : SearchListItem(2)
    class ProductCarousel(val products: PersistentList<UiProductPod>) : SearchListItem(3)
}
