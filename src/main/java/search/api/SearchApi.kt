package search.api

import com.alrato.sdk.services.search.client.model.BatchProductDetailsResponse
import com.alrato.sdk.services.search.client.model.ViewType
import com.alrato.sdk.services.search.client.model.request.SearchRequestBody
import com.alrato.sdk.services.search.client.model.response.AutoSuggestResponse
import com.alrato.sdk.services.search.client.model.response.ProductsResponse
import com.alrato.sdk.services.search.client.model.response.SearchResponse
import okhttp3.RequestBody
import retrofit2.Call as b_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2

/**
 * Every content path hard-codes clientType=WEB_APP in its query, so callers cannot change it.
 */
interface SearchApi {

    /**
     * The body is a raw RequestBody, so the caller serialises it. offerType fills the path.
     */
    @p_2("content-{environment}/v2/content/offers/{offerType}?clientType=WEB_APP")
    fun updateOffers(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @s_2("offerType") offerType: String,
        @a_2 params: RequestBody
    ): b_2<SearchResponse>

    /**
     * Search and browse share request and response types and differ only in path. customerId is an
     * Int in the path.
     */
    @o_2("content-{environment}/v2/cms/publish/productcontent/search/{customerId}?clientType=WEB_APP")
    fun searchProducts(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @s_2("customerId") customerId: Int,
        @a_2 params: SearchRequestBody
    ): b_2<SearchResponse>

    @o_2("content-{environment}/v2/cms/publish/productcontent/browse/{customerId}?clientType=WEB_APP")
    fun browseProducts(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @s_2("customerId") customerId: Int,
        @a_2 params: SearchRequestBody
    ): b_2<SearchResponse>

    /**
     * Unlike the tag-based calls, this takes a whole header map and free-form query params, with
     * view sent on its own.
     */
    @f_2("products-{environment}/v1/products")
    fun getProducts(
        @j_2 headers: Map<String, String>,
        @s_2("environment") environment: String,
        @t_2("view") view: ViewType,
        @u_2 params: Map<String, String?>
    ): b_2<ProductsResponse>

    @f_2("products-{environment}/v1/products/recommendations")
    fun getRecommendations(
        @j_2 headers: Map<String, String>,
        @s_2("environment") environment: String,
        @t_2("view") view: ViewType,
        @u_2 params: Map<String, String?>
    ): b_2<ProductsResponse>

    /**
     * When variant is left out, it is always sent as 1.
     */
    @f_2("term-suggest-{environment}/v1/term-suggest/terms")
    fun getPredictiveText(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @t_2("term") searchTerm: String,
        @t_2("variant") variant: Int = 1
    ): b_2<AutoSuggestResponse>

    /**
     * lineNumbers is one path segment, so the caller joins several line numbers into a single
     * string.
     */
    @f_2("products-{environment}/v1/products/{lineNumbers}")
    fun getBatchProductDetails(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @s_2("lineNumbers") lineNumbers: String,
        @u_2 params: Map<String, String>
    ): b_2<BatchProductDetailsResponse>

    /**
     * content is marked encoded = true, so the caller supplies it already encoded, and it may span
     * several segments.
     */
    @p_2("content-{environment}/v2/{content}?clientType=WEB_APP")
    fun updateContent(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @s_2(value = "content", encoded = true) content: String,
        @a_2 params: SearchRequestBody
    ): b_2<SearchResponse>
}
