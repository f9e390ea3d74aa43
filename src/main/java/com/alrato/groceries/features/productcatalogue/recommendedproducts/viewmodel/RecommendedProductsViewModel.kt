/*
 * Publishes search parameters for a recommended or trending product list. The state stays empty
 * until loadRecommendations runs, and each call replaces the previous value.
 */
package com.alrato.groceries.features.productcatalogue.recommendedproducts.viewmodel

import androidx.lifecycle.ViewModel
import com.alrato.groceries.features.search.activities.ProductsStateOwner
import im.Optional
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import com.alrato.sdk.services.search.model.SearchParams.ProductsParams

class RecommendedProductsViewModel(
    private val pageSize: Int,
) : ViewModel(),
    ProductsStateOwner<ProductsParams> {

    private val state: MutableStateFlow<Optional<ProductsParams>> =
        MutableStateFlow(Optional.empty())

    fun loadRecommendations(isFromTrendingCarousel: Boolean) {
        // True selects Trending and false selects Recommended. Both use the same injected
        // pageSize, for example 20 for either.
        val params = if (isFromTrendingCarousel) {
            ProductsParams.Trending(
                pageSize = pageSize,
            )
        } else {
            ProductsParams.Recommended(
                pageSize = pageSize,
            )
        }

        getState().update {
            Optional.of(params)
        }
    }

    override fun getState(): MutableStateFlow<Optional<ProductsParams>> = state
}
