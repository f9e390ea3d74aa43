/*
 * Declares Retrofit endpoints for content offers, product search and browse, product listings,
 * recommendations, term suggestions, batch product details and generic content updates. Each
 * method puts the environment string into the first path segment and returns a Call that the
 * caller executes. Product listings and recommendations take a whole header map, while the other
 * calls send a single TAG header.
 */
package search.api

import com.alrato.sdk.services.search.client.model.BatchProductDetailsResponse
import com.alrato.sdk.services.search.client.model.ViewType
import com.alrato.sdk.services.search.client.model.request.SearchRequestBody
import com.alrato.sdk.services.search.client.model.response.AutoSuggestResponse
import com.alrato.sdk.services.search.client.model.response.ProductsResponse
import com.alrato.sdk.services.search.client.model.response.SearchResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchApi {

    /**
     * clientType=WEB_APP is fixed in the URL, so it goes out with every request. The body is a raw
     * okhttp RequestBody, so the caller sets its content type.
     */
    @PUT("content-{environment}/v2/content/offers/{offerType}?clientType=WEB_APP")
    fun updateOffers(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("offerType") offerType: String,
        @Body params: RequestBody
    ): Call<SearchResponse>

    /**
     * Search and browse differ only in one path segment. Both put the integer customerId into the
     * path, so 42 gives .../search/42?clientType=WEB_APP.
     */
    @POST("content-{environment}/v2/cms/publish/productcontent/search/{customerId}?clientType=WEB_APP")
    fun searchProducts(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("customerId") customerId: Int,
        @Body params: SearchRequestBody
    ): Call<SearchResponse>

    @POST("content-{environment}/v2/cms/publish/productcontent/browse/{customerId}?clientType=WEB_APP")
    fun browseProducts(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("customerId") customerId: Int,
        @Body params: SearchRequestBody
    ): Call<SearchResponse>

    /**
     * view is sent as a query parameter, and each params entry becomes one more query parameter.
     */
    @GET("products-{environment}/v1/products")
    fun getProducts(
        @HeaderMap headers: Map<String, String>,
        @Path("environment") environment: String,
        @Query("view") view: ViewType,
        @QueryMap params: Map<String, String?>
    ): Call<ProductsResponse>

    @GET("products-{environment}/v1/products/recommendations")
    fun getRecommendations(
        @HeaderMap headers: Map<String, String>,
        @Path("environment") environment: String,
        @Query("view") view: ViewType,
        @QueryMap params: Map<String, String?>
    ): Call<ProductsResponse>

    /**
     * Kotlin callers that omit variant send variant=1.
     */
    @GET("term-suggest-{environment}/v1/term-suggest/terms")
    fun getPredictiveText(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Query("term") searchTerm: String,
        @Query("variant") variant: Int = 1
    ): Call<AutoSuggestResponse>

    /**
     * lineNumbers fills a single path segment, and each params entry becomes a query parameter.
     */
    @GET("products-{environment}/v1/products/{lineNumbers}")
    fun getBatchProductDetails(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("lineNumbers") lineNumbers: String,
        @QueryMap params: Map<String, String>
    ): Call<BatchProductDetailsResponse>

    /**
     * encoded = true inserts content verbatim, so a value such as "offers/weekly" adds two path
     * segments rather than one segment holding %2F. The value must therefore already be URL-safe.
     */
    @PUT("content-{environment}/v2/{content}?clientType=WEB_APP")
    fun updateContent(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path(value = "content", encoded = true) content: String,
        @Body params: SearchRequestBody
    ): Call<SearchResponse>
}
