package app.cache.mapping

import app.extensions.filterConflicts
import app.search3.RemoteFavouritesResponse
import com.alrato.sdk.services.search.client.model.response.ProductsResponse

/**
 * Utility functions for filtering conflict data in API responses.
 */
object ConflictRemover {
    /**
     * Filters the product line conflicts of every product in a ProductsResponse.
     *
     * @param productsResponse The original API response
     * @return A new response with the conflicts of all products filtered
     */
    fun stripProductConflicts(productsResponse: ProductsResponse): ProductsResponse {
        // Products whose conflicts are null or empty are returned as the same instance. Only
        // products that have conflicts are copied with the filtered list.
        val filteredProducts = productsResponse.products.map { product ->
            if (product.conflicts.isNullOrEmpty()) {
                product
            } else {
                product.copy(conflicts = product.conflicts.filterConflicts())
            }
        }
        // copy keeps every other response field and replaces only the products list.
        return productsResponse.copy(products = filteredProducts)
    }

    /**
     * Filters the product line conflicts of every product in a RemoteFavouritesResponse.
     *
     * @param favouritesResponse The original API response
     * @return A new response with the conflicts of all products filtered
     */
    internal fun stripFavouritesConflicts(favouritesResponse: RemoteFavouritesResponse): RemoteFavouritesResponse {
        // Same rule as stripProductConflicts, applied to favourites products.
        val filteredProducts = favouritesResponse.products.map { product ->
            if (product.conflicts.isNullOrEmpty()) {
                product
            } else {
                product.copy(conflicts = product.conflicts.filterConflicts())
            }
        }
        return favouritesResponse.copy(products = filteredProducts)
    }
}
