/*
 * Turns search API products into Product models enriched with the user's trolley contents,
 * favourites and pending quantity changes, and assembles them into list rows. buildSearchItems
 * returns nothing for empty results. Otherwise it adds an optional match-count row, then the
 * product rows, with a recommendations carousel inserted among the first products. mapProducts
 * applies the same enrichment without building rows.
 */
package search.list

import app.mapping.toProduct
import app.mapping.toProductListing
import app.persistent.toPersistentList
import app.search.conflicts.findMinConflict
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.toDomain
import com.alrato.sdk.services.search.client.model.response.SearchProduct
import favourites4.Favourite
import search.list.SearchListItem.ProductCarousel
import search.list.SearchListItem.ProductItem
import search.list.SearchListItem.SearchContentItem

class SearchResultsMapper() {

    /**
     * Builds one product row per search result, in order. It then inserts the carousel only when
     * there is at least one product and at least one recommendation.
     */
    private fun buildItems(
        trolleyItems: List<CachedTrolleyItem>,
        favouriteItems: List<Favourite>,
        localChanges: Map<String, Quantity>,
        searchResults: List<SearchProduct>,
        recommendedProducts: List<Product>,
    ): List<SearchListItem> = buildList {

        // Products
        for (product in searchResults) {
            val productItem = ProductItem.Content(toProduct(product, trolleyItems, favouriteItems, localChanges))
            add(productItem)
        }
        // Suggestions
        if (isNotEmpty() && recommendedProducts.isNotEmpty()) {
            val suggestionItem = ProductCarousel(recommendedProducts.map { it.toProductListing() }.toPersistentList())
            // Place the suggestions item after the first few product items (index 1 to 3)
            val middleIndex = size.coerceIn(1, 3)
            add(middleIndex, suggestionItem)
        }
    }

    private fun toProduct(
        searchProduct: SearchProduct,
        trolleyItems: List<CachedTrolleyItem>,
        favouriteItems: List<Favourite>,
        localChanges: Map<String, Quantity>,
    ): Product {
        // Matches by lineNumber; if several trolley items share a line number, only the first one
        // counts.
        val trolleyItem = trolleyItems.firstOrNull {
            it.lineNumber == searchProduct.lineNumber
        }
        val isFavourite = favouriteItems.any {
            it.lineNumber.value == searchProduct.lineNumber
        }
        val pendingLineNumberChange = localChanges[searchProduct.lineNumber]
        // Keeps at most one conflict, the one findMinConflict picks, or none if it returns null.
        val conflicts = searchProduct.conflicts.findMinConflict()?.let { listOf(it) } ?: emptyList()
        return searchProduct.toProduct(conflicts).apply {
            // Trolley fields are copied only when the product is already in the trolley; otherwise
            // they keep the values toProduct set.
            trolleyItem?.let {
                trolleyQuantity = it.quantity.toDomain()
                trolleyItemId = it.trolleyItemId
                internalId = it.internalId
                personalisedMessage = it.personalisedMessage
            }
            // A pending local quantity overrides the trolley quantity only when the product's
            // defaultQuantity amount is exactly 0f; a null defaultQuantity leaves it unchanged.
            pendingLineNumberChange?.let {
                if (defaultQuantity?.amount == 0f) {
                    trolleyQuantity = it
                }
            }
            this.isFavourite = isFavourite
        }
    }

    fun mapProducts(
        searchProducts: List<SearchProduct>,
        trolleyItems: List<CachedTrolleyItem>,
        favouriteItems: List<Favourite>,
        localChanges: Map<String, Quantity>,
    ): List<Product> {
        return buildList {
            searchProducts.forEach {
                add(toProduct(it, trolleyItems, favouriteItems, localChanges))
            }
        }
    }

    fun buildSearchItems(
        totalMatches: Int = 0,
        searchTerm: String = "",
        hasCountElement: Boolean = true,
        localChanges: Map<String, Quantity>,
        trolleyItems: List<CachedTrolleyItem>,
        favouriteItems: List<Favourite>,
        searchResults: List<SearchProduct>,
        recommendedProducts: List<Product>,
    ): List<SearchListItem> {
        // No search results - nothing to show
        if (searchResults.isEmpty()) return emptyList()

        val items = mutableListOf<SearchListItem>()

        // The count row needs both a positive totalMatches and hasCountElement; its category field
        // receives searchTerm.
        if (totalMatches > 0 && hasCountElement) {
            // build the results count item
            val countItem = SearchContentItem.Content(totalMatches, searchTerm)
            items.add(countItem)
        }

        // Products and recommendations
        items.addAll(
            buildItems(
                trolleyItems = trolleyItems,
                favouriteItems = favouriteItems,
                localChanges = localChanges,
                searchResults = searchResults,
                recommendedProducts = recommendedProducts,
            )
        )
        return items
    }

}
