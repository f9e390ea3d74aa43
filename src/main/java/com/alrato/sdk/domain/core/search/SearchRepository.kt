/*
 * Declares the product search and lookup operations the domain layer needs, leaving storage and
 * networking to implementations. Each listing method takes its own SearchParams variant and
 * suspends until a ProductsResult is ready. Single-product access is split between cached database
 * models and refreshed search-client models. observeProduct is the only non-suspending member and
 * returns a Flow instead.
 */
package com.alrato.sdk.domain.core.search

import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.services.search.client.model.BatchProductDetailsResponse
import com.alrato.sdk.services.search.client.model.ProductDetail
import com.alrato.sdk.services.search.model.SearchParams
import kotlinx.coroutines.flow.Flow
import app.search.params.LineSearchParams
import app.search.params.ProductsResult

interface SearchRepository {

    suspend fun searchFor(params: SearchParams.ProductsParams): ProductsResult

    suspend fun getForgottenFavouriteProducts(
        params: SearchParams.ForgottenFavouriteParams,
    ): ProductsResult

    /**
     * This is the only listing call with a second argument, and slotStartDateTime is nullable, so
     * callers may pass no slot.
     */
    suspend fun getProductsOnOffer(
        params: SearchParams.BrowseSearchParams,
        slotStartDateTime: String?,
    ): ProductsResult

    suspend fun getProductsInPromotion(
        params: SearchParams.PromotionParams,
    ): ProductsResult

    suspend fun getProductsInCategory(params: SearchParams.CategoryParams): ProductsResult

    suspend fun getProductsFromCustomAisle(
        params: SearchParams.CustomAisleParams,
    ): ProductsResult

    suspend fun getProductsForCarousel(
        params: SearchParams.CarouselParams,
    ): ProductsResult

    suspend fun getRecommendedProducts(
        params: SearchParams.RecommendedParams,
    ): ProductsResult

    suspend fun getTrendingProducts(
        params: SearchParams.SearchResult,
    ): ProductsResult

    suspend fun getSimilarProducts(
        params: SearchParams.SimilarParams,
    ): ProductsResult

    fun observeProduct(lineNumber: LineNumber): Flow<CachedTrolleyItemDetails?>

    /**
     * It returns the database-layer CachedProductDetail or null, whereas the two refreshed lookups
     * below return search-client model types.
     */
    suspend fun getProductDetail(lineNumber: LineNumber): CachedProductDetail?

    suspend fun getRefreshedProductDetail(productParams: LineSearchParams.ByLineNumberAndBranch): ProductDetail?

    suspend fun getRefreshedProductDetailsList(params: LineSearchParams): BatchProductDetailsResponse

    /**
     * GetSearchSuggestions calls this inside runCatching, so exceptions thrown here reach its
     * callers as a failed Result.
     */
    suspend fun searchSuggestions(searchTerm: String): List<String>
}
