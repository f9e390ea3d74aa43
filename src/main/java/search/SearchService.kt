/*
 * Declares suspend calls only, so every caller must run them inside a coroutine. Each listing call
 * takes its own SearchParams subtype and returns ProductsResult, so the type of the params picks
 * the query. Suggestions and detail refreshes return the SDK's response models directly.
 */
package search

import app.search.params.LineSearchParams
import app.search.params.LineSearchParams.ByLineNumberAndBranch
import app.search.params.ProductsResult
import com.alrato.sdk.services.search.client.model.BatchProductDetailsResponse
import com.alrato.sdk.services.search.client.model.response.AutoSuggestResponse
import com.alrato.sdk.services.search.model.SearchParams

/**
 * The product search service: searches, browsing, carousels and product details, as the search
 * repository and the product screens call it.
 */
interface SearchService {

    suspend fun searchFor(params: SearchParams.ProductsParams): ProductsResult

    /**
     * Takes the raw query string rather than a params object.
     */
    suspend fun searchSuggestions(query: String): AutoSuggestResponse

    suspend fun getProductsInCategory(params: SearchParams.CategoryParams): ProductsResult

    suspend fun getProductsFromCustomAisle(params: SearchParams.CustomAisleParams): ProductsResult

    suspend fun getProductsInPromotion(params: SearchParams.PromotionParams): ProductsResult

    /**
     * The only listing call with a second argument; term is nullable, so an offer listing can be
     * asked for with no term.
     */
    suspend fun getProductsOnOffer(params: SearchParams.BrowseSearchParams, term: String?): ProductsResult

    suspend fun getProductsForCarousel(params: SearchParams.CarouselParams): ProductsResult

    suspend fun getSimilarProducts(params: SearchParams.SimilarParams): ProductsResult

    suspend fun getRecommendedProducts(params: SearchParams.RecommendedParams): ProductsResult

    suspend fun getForgottenFavouriteProducts(params: SearchParams.ForgottenFavouriteParams): ProductsResult

    suspend fun getTrendingProducts(params: SearchParams.SearchResult): ProductsResult

    /**
     * Refreshes one line, identified by line number and branch; the list call below accepts any
     * LineSearchParams subtype, this one included.
     */
    suspend fun getRefreshedProductDetail(params: ByLineNumberAndBranch): BatchProductDetailsResponse

    suspend fun getRefreshedProductDetailsList(params: LineSearchParams): BatchProductDetailsResponse
}
