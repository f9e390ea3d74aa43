/*
 * Runs a product text search through the favourites repository and returns the outcome as a
 * Result, with any exception captured as a failure.
 */
package search3

import app.favourites3.FavouritesRepository
import app.featuretoggle.FeatureToggleHelper
import app.search.params.ProductsResult
import com.alrato.sdk.services.search.model.SearchParams

class FeatureToggledProductsFetcher(
    private val repository: FavouritesRepository,
    private val featureToggleHelper: FeatureToggleHelper
) {
        suspend fun fetchProducts(productsParams: SearchParams.TextSearchParams): Result<ProductsResult> {
            return runCatching {
                // The toggle state is read again on each call.
                repository.searchProducts(productsParams, featureToggleHelper.isInStoreFavouritesEnabled)
            }
        }
}
