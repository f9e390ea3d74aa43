/*
 * Implements the search repository by running each search-service call on the IO dispatcher, and
 * most methods return the service's result unchanged. Two refresh methods also write what they
 * fetch into the product cache. A single detail is saved together with its categories in one
 * transaction. A batch saves all details and then all categories inside one transaction.
 * Single-detail reads and observation use the cache instead of the service, and observation is
 * mapped to trolley item details through TrolleyItemFlow.
 */
package search.repository

import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.client.model.BatchProductDetail
import com.alrato.sdk.services.search.client.model.ProductDetail
import com.alrato.sdk.services.search.model.SearchParams
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.cache.mapping.toCachedCategory
import app.cache.mapping.toCachedProductDetail
import app.cache.mapping.toProductDetail
import com.alrato.sdk.domain.core.product.LineNumber
import product.cache.ProductCache
import search.SearchService
import app.search.params.LineSearchParams
import app.search.params.LineSearchParams.ByLineNumberAndBranch
import app.search.params.ProductsResult
import app.transactions.TransactionRunner

class SearchRepositoryImpl(
    private val searchService: SearchService,
    private val productDetailsCache: ProductCache,
    private val transactionRunner: TransactionRunner,
    private val dispatcherProvider: DispatcherProvider,
) : SearchRepository {

    override suspend fun getForgottenFavouriteProducts(
        params: SearchParams.ForgottenFavouriteParams,
    ): ProductsResult {
        return withContext(dispatcherProvider.io()) {
            searchService.getForgottenFavouriteProducts(params)
        }
    }

    /**
     * Served from the cache only, with no dispatcher switch here, so it runs on the caller's
     * context.
     */
    override suspend fun getProductDetail(lineNumber: LineNumber) =
        productDetailsCache.getProductDetail(lineNumber.value)

    override suspend fun getProductsForCarousel(
        params: SearchParams.CarouselParams,
    ) = withContext(dispatcherProvider.io()) {
        // Only size and experienceHeader are carried over for the trending case, and every other
        // carousel subtype goes to the carousel endpoint unchanged.
        when (params) {
            // Search hits are loaded through the trending products endpoint.
            is SearchParams.CarouselTrending -> searchService.getTrendingProducts(
                SearchParams.SearchResult(size = params.size, experienceHeader = params.experienceHeader)
            )

            else -> searchService.getProductsForCarousel(params)
        }
    }

    override suspend fun getProductsFromCustomAisle(
        params: SearchParams.CustomAisleParams,
    ) = withContext(dispatcherProvider.io()) {
        searchService.getProductsFromCustomAisle(params)
    }

    override suspend fun getProductsInCategory(
        params: SearchParams.CategoryParams,
    ) = withContext(dispatcherProvider.io()) {
        searchService.getProductsInCategory(params)
    }

    override suspend fun getProductsInPromotion(
        params: SearchParams.PromotionParams,
    ) = withContext(dispatcherProvider.io()) {
        searchService.getProductsInPromotion(params)
    }

    override suspend fun getProductsOnOffer(
        params: SearchParams.BrowseSearchParams,
        term: String?,
    ) = withContext(dispatcherProvider.io()) {
        searchService.getProductsOnOffer(params, term)
    }

    override suspend fun getRecommendedProducts(params: SearchParams.RecommendedParams) =
        withContext(dispatcherProvider.io()) {
            searchService.getRecommendedProducts(params)
        }

    override suspend fun getRefreshedProductDetail(params: ByLineNumberAndBranch): ProductDetail? =
        withContext(dispatcherProvider.io()) {
            // Only the first returned product is used. A null or empty product list yields null
            // and caches nothing.
            val products = searchService.getRefreshedProductDetail(params)
            products.products
                ?.firstOrNull()
                ?.toProductDetail()
                ?.let {
                    // The mapped detail is written to the cache and then returned unchanged
                    // through let.
                    cacheProductDetail(it)
                    it
                }
        }

    override suspend fun getRefreshedProductDetailsList(
        params: LineSearchParams,
    ) = withContext(dispatcherProvider.io()) {
        val productDetails = searchService.getRefreshedProductDetailsList(params)
        val products = productDetails.products
        // Skips the transaction for a null or empty batch. The full response is returned either
        // way, so callers get it even when nothing was cached.
        if (!products.isNullOrEmpty()) {
            // Details and categories are saved inside one transaction, with details written first.
            transactionRunner.runOnThread {
                cacheProductDetails(products)
                cacheCategories(products)
            }
        }
        productDetails
    }

    override suspend fun getSimilarProducts(params: SearchParams.SimilarParams) =
        withContext(dispatcherProvider.io()) {
            searchService.getSimilarProducts(params)
        }

    override suspend fun getTrendingProducts(params: SearchParams.SearchResult) =
        withContext(dispatcherProvider.io()) {
            searchService.getTrendingProducts(params)
        }

    /**
     * Not suspending, because the flow does nothing until collected. Collecting it collects the
     * cache's complete-details flow for this line number.
     */
    override fun observeProduct(lineNumber: LineNumber): Flow<CachedTrolleyItemDetails?> =
        TrolleyItemFlow(productDetailsCache.observeCompleteDetails(lineNumber.value))

    override suspend fun searchFor(
        params: SearchParams.ProductsParams,
    ) = withContext(dispatcherProvider.io()) {
        searchService.searchFor(params)
    }

    override suspend fun searchSuggestions(query: String): List<String> =
        withContext(dispatcherProvider.io()) {
            // Only the terms list of the response reaches the caller.
            searchService.searchSuggestions(query).terms
        }

    private fun cacheProductDetail(productDetail: ProductDetail) {
        // A category's position in the list becomes its taxonomy level, so the first category gets
        // level 0 and the second gets 1. The service's ordering therefore decides the levels.
        val categories = productDetail.categories.mapIndexed { orderInList, category ->
            category.toCachedCategory(
                lineNumber = productDetail.lineNumber,
                taxonomyLevel = orderInList,
            )
        }
        // Categories are mapped before the transaction, so only the two saves run inside it.
        transactionRunner.runOnThread {
            productDetailsCache.saveProductDetail(
                productDetail.toCachedProductDetail()
            )
            productDetailsCache.saveCategories(categories)
        }
    }

    private fun cacheProductDetails(listOfProducts: List<BatchProductDetail>) {
        // Inside this lambda the name listOfProducts refers to one product, not the whole list.
        val items = listOfProducts.map { listOfProducts ->
            listOfProducts.toCachedProductDetail()
        }
        // All details are saved in a single call rather than one call per product.
        productDetailsCache.saveProductDetails(items)
    }

    private fun cacheCategories(listOfProducts: List<BatchProductDetail>) {
        // Products with null categories are skipped. Every other product gets its own save call,
        // with the list index used as the taxonomy level as in cacheProductDetail.
        listOfProducts.forEach { products ->
            products.categories?.mapIndexed { index, category ->
                category.toCachedCategory(products.lineNumber, index)
            }?.let { cachedCategories ->
                productDetailsCache.saveCategories(cachedCategories)
            }
        }
    }
}
