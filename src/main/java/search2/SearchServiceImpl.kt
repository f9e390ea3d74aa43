/*
 * Implements the search service by turning each kind of search, browse, suggestion, offer,
 * carousel and product-detail request into a call on the lazily created search API. The calls
 * share one fixed request policy and an environment name read at construction, and they read
 * customer and order ids afresh from the authentication state on every request. Each public method
 * first registers request permissions under the same tag it then sends, then builds request
 * parameters with mapping extensions, awaits the response and logs it. Most methods then filter or
 * strip conflicts before mapping the response into a ProductsResult. Product-list calls that need
 * the personalisation header go through fetchProducts, which reads the full response rather than
 * only its body.
 */
package search2

import app.annotations.logResponse
import app.apiclient.ServiceClientFactory
import app.cache.mapping.ConflictRemover
import app.cache.mapping.SearchBodyBuilder
import app.cache.mapping.SearchResultMapper
import app.cache.mapping.toCategoryParams
import app.cache.mapping.toCollectionParams
import app.cache.mapping.toFavouritesParams
import app.cache.mapping.toPageParams
import app.cache.mapping.toPromotionPageParams
import app.cache.mapping.toPromotionParams
import app.cache.mapping.toProductListParams
import app.cache.mapping.toQueryParams
import app.cache.mapping.toQueryParamsWithConflicts
import app.cache.mapping.toRecommendationParams
import app.cache.mapping.toRequestBody
import app.cache.mapping.toRequestBodyWithCustomer
import app.cache.mapping.toSimplePageParams
import app.cache.mapping.toSortedParams
import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import app.extensions.awaitResponse
import app.extensions.filterConflicts
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import app.result.getValueOrNull
import app.search.params.LineSearchParams
import app.search.params.ProductsResult
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.search.client.model.BatchProductDetailsResponse
import com.alrato.sdk.services.search.client.model.ViewType
import com.alrato.sdk.services.search.client.model.response.AutoSuggestResponse
import com.alrato.sdk.services.search.client.model.response.Personalisation
import com.alrato.sdk.services.search.client.model.response.ProductsResponse
import com.alrato.sdk.services.search.model.SearchParams
import endpoints.UrlSource
import endpoints.environmentShortName
import endpoints.helpUrl
import search.SearchService
import search.api.SearchApi

/**
 * The authentication state is supplied as a function rather than a value, so every id read calls
 * it again and picks up the state current at request time.
 */
class SearchServiceImpl(
    clientFactory: ServiceClientFactory,
    private val environmentProvider: UrlSource,
    private val authenticationState: () -> AuthenticationState
) : SearchService,
    RequestPermissions {
    /**
     * A single policy shared by most calls: no token is required, but an access token is used when
     * one is available. Methods that call addRequestPermissions without it use the interface's
     * default handling instead.
     */
    private val requestConfig: RequestPolicy = RequestPolicy.RequestPolicyBuilder()
        .auth(TokenRequirement.NO_TOKEN_REQUIRED)
        .tokenType(TokenType.ACCESS_IF_AVAILABLE)
        .build()
    /**
     * Created on first use of api rather than at construction, using the help URL from the
     * environment provider as the domain; later calls reuse the same service instance.
     */
    private val api by lazy {
        clientFactory.createService(
            SearchApi::class.java,
            domain = environmentProvider.helpUrl
        )
    }

    /**
     * Read once when the service is built, so a later change in the provider's short name is not
     * seen by this instance.
     */
    private val environment: String = environmentProvider.environmentShortName
    /**
     * Custom getters, not stored fields: each access calls authenticationState(), so two reads in
     * one method can differ if the state changes in between.
     */
    private val customerId: Int get() = authenticationState().customerId
    private val customerOrderId: Int get() = authenticationState().customerOrderId

    /**
     * Performs a product search
     *
     * @param searchParams - Specifies the parameters which a product search should be performed for, including contextual
     * information for the search
     * @return [ProductsResult] for the products in the search results.
     */
    override suspend fun searchFor(searchParams: SearchParams.ProductsParams): ProductsResult {
        // The permission tag matches the tag passed to the API call below, pairing the registered
        // policy with this request.
        addRequestPermissions("SearchServiceImpl-search", requestConfig)
        // The request body carries the current customer order id; the customer id goes separately
        // as an API argument.
        val searchRequest = searchParams.toRequestBody(customerOrderId)
        val searchResult = api.searchProducts(
            tag = "SearchServiceImpl-search",
            environment = environment,
            customerId = authenticationState().customerId,
            params = searchRequest
        )
            .awaitBody()
            .logResponse(searchRequest)
            .run {
                // A null or empty conflict list leaves the response untouched; only a non-empty
                // list is replaced by its filtered copy.
                if (conflicts.isNullOrEmpty()) this
                else copy(conflicts = conflicts.filterConflicts())
            }
        // The original params are passed along with the response so the mapper can use the request
        // context when building the result.
        return SearchResultMapper.mapSearchResponse(searchParams, searchResult)
    }

    /**
     * Performs a browse for the products of a category.
     *
     * @param searchParams - Specifies the parameters which a product search should be performed for, including contextual
     * information for the search
     * @return [ProductsResult] for the products in the browse results.
     */
    override suspend fun getProductsInCategory(searchParams: SearchParams.CategoryParams): ProductsResult {
        addRequestPermissions("SearchServiceImpl-browse", requestConfig)
        // Follows the same steps as searchFor but calls the browse endpoint, so both share the
        // conflict handling and the mapping.
        val browseRequest = searchParams.toRequestBody(customerOrderId)
        val browseResult = api.browseProducts(
            "SearchServiceImpl-browse",
            environment,
            customerId = authenticationState().customerId,
            params = browseRequest
        )
                .awaitBody()
                .logResponse(browseRequest)
                .run {
                if (conflicts.isNullOrEmpty()) this
                else copy(conflicts = this@run.conflicts.filterConflicts())
            }
        return SearchResultMapper.mapSearchResponse(searchParams, browseResult)
    }

    /**
     * Performs an autosuggest and returns any predictive text results for a given search term
     *
     * @param searchTerm String indicating the search term to perform autosuggest for
     * @return [AutoSuggestResponse] predictive text results
     */
    override suspend fun searchSuggestions(searchTerm: String): AutoSuggestResponse {
        // Autosuggest sends only the tag, environment and raw search term; no customer data is
        // included and the response is returned unmapped.
        addRequestPermissions("SearchServiceImpl-getPredictiveText", requestConfig)
        val autoSuggestResponse = api.getPredictiveText(
            "SearchServiceImpl-getPredictiveText",
            environment,
            searchTerm
        ).awaitBody().logResponse()

        return autoSuggestResponse
    }

    /**
     * Retrieves products for a custom aisle
     *
     * @param productParams - Specifies the parameters to provide contextual information for the request
     * @return [ProductsResult] for the products in the search results
     */
    override suspend fun getProductsFromCustomAisle(productParams: SearchParams.CustomAisleParams): ProductsResult {
        addRequestPermissions("SearchServiceImpl-customAisle", requestConfig)
        // Unlike the other bodies, this one embeds the customer id, converted to a string, along
        // with the order id.
        val customAisleRequest = productParams.toRequestBodyWithCustomer(customerId.toString(), customerOrderId)

        // The contentUrl from the params picks which content the request targets.
        val response = api
            .updateContent(
                tag = "SearchServiceImpl-customAisle",
                environment = environment,
                content = productParams.contentUrl,
                params = customAisleRequest
            ).awaitBody()
            .logResponse(customAisleRequest)
            .run {
                // Always copies the response; a null conflict list stays null, and a non-null
                // list, even an empty one, is replaced by its filtered form.
                copy(conflicts = conflicts?.let { it.filterConflicts() })
            }
        return SearchResultMapper.mapSearchResponse(productParams, response)
    }

    /**
     * Retrieves products for promotions.
     *
     * @param promotionParams - Specifies the parameters to provide contextual information for the request
     * @return [ProductsResult] for the products in the search results
     */
    override suspend fun getProductsInPromotion(promotionParams: SearchParams.PromotionParams): ProductsResult {
        addRequestPermissions("SearchServiceImpl-getPromotionProducts", requestConfig)
        // Promotion params become a flat query map that fetchProducts sends as request parameters.
        val productsParams = promotionParams.toPromotionPageParams(customerOrderId)
        // Conflicts are stripped from the fetched ProductsResponse before mapping, so the mapper
        // sees the response without them.
        return fetchProducts(productsParams,
            requestName = "SearchServiceImpl-getPromotionProducts"
        )
            .let { ConflictRemover.stripProductConflicts(it) }
            .run { SearchResultMapper.mapProductsResponse(promotionParams, this) }
    }

    /**
     * Retrieves batch product details
     *
     * @param productsParams - Specifies the parameters to provide contextual information for the request
     * @return [BatchProductDetailsResponse] for the requested line numbers
     */
    override suspend fun getRefreshedProductDetailsList(productsParams: LineSearchParams): BatchProductDetailsResponse {
        addRequestPermissions("SearchServiceImpl-getBatchProductDetailFromServer", requestConfig)

        // Only the ByLineNumberAndBranch subtype uses the plain query params; every other
        // LineSearchParams subtype goes through the conflict-aware builder.
        val params = when (productsParams) {
            is LineSearchParams.ByLineNumberAndBranch -> productsParams.toQueryParams(customerOrderId)
            else -> productsParams.toQueryParamsWithConflicts(customerOrderId)
        }
        val search = productsParams.lineNumbers.joinToString("+")
        // The batch response is returned as received after logging, with no conflict filtering or
        // mapping.
        return api.getBatchProductDetails(
                "SearchServiceImpl-getBatchProductDetailFromServer",
                environment,
                search,
                params
            ).awaitBody()
                .logResponse(productsParams)
    }

    /**
     * Retrieves the details of one line, as the batch call does for a single line number.
     */
    override suspend fun getRefreshedProductDetail(params: LineSearchParams.ByLineNumberAndBranch): BatchProductDetailsResponse =
        getRefreshedProductDetailsList(params)

    /**
     * Retrieve offers for products based on [SearchParams.BrowseSearchParams] criteria and the [slotStartDateTime] provided.
     */
    override suspend fun getProductsOnOffer(searchParams: SearchParams.BrowseSearchParams,
                                   slotStartDateTime: String?): ProductsResult {
        // Registers the permission before the body is built, matching the order the other methods
        // use.
        addRequestPermissions("SearchServiceImpl-offers", requestConfig)
        // SearchBodyBuilder takes the customer id, the order id, the params and the optional slot
        // start, which may be null.
        val requestData = SearchBodyBuilder.toRequestBody(authenticationState().customerId, customerOrderId, searchParams, slotStartDateTime)
        // A missing offerType is sent as an empty string, so the endpoint argument is never null.
        val offersSearchResult = api.updateOffers(
            "SearchServiceImpl-offers",
            environment,
            searchParams.offerType ?: "",
            requestData
        )
                .awaitBody()
                .logResponse(requestData)
                .run { if (conflicts.isNullOrEmpty()) this else copy(conflicts = conflicts.filterConflicts()) }

        // Featured offers are removed after mapping, so the result holds only what remains once
        // mapping is done.
        return SearchResultMapper.withoutFeaturedOffers(
            SearchResultMapper.mapSearchResponse(searchParams, offersSearchResult)
        )
    }

    override suspend fun getProductsForCarousel(params: SearchParams.CarouselParams): ProductsResult {
        // Favourites and recommended carousels register permissions without the shared policy;
        // every other carousel uses requestConfig.
        if(params.isFavouritesOrRecommended()){
            addRequestPermissions("SearchServiceImpl-getCarouselProducts")
        } else {
            addRequestPermissions("SearchServiceImpl-getCarouselProducts", requestConfig)
        }
        // Each supported carousel subtype picks its own parameter builder. Any other
        // CarouselParams subtype throws IllegalArgumentException before any network call is made.
        val request = when (params) {
            is SearchParams.CarouselFavouritesOnOffer -> params.toFavouritesParams(customerOrderId)
            is SearchParams.CarouselCategory -> params.toProductListParams(customerOrderId)
            is SearchParams.CarouselRecommended -> params.toRecommendationParams(customerOrderId)
            is SearchParams.CarouselCollection -> params.toCollectionParams(customerOrderId)
            is SearchParams.CarouselPromotion -> params.toPromotionParams(customerOrderId)
            else -> throw IllegalArgumentException("Invalid Params type $params")
        }

        // The experience header, when present, becomes extra request headers; fetchProducts adds
        // the TAG header on top of them.
        return fetchProducts(
            request,
            requestName = "SearchServiceImpl-getCarouselProducts",
            optionalHeaders = params.experienceHeader?.toMap()
        )
            .run { SearchResultMapper.mapProductsResponse(params, this) }
    }


    override suspend fun getSimilarProducts(params: SearchParams.SimilarParams): ProductsResult {
        addRequestPermissions("SearchServiceImpl-getSimilarProducts", requestConfig)
        // Similar products use sorted params, then go through the same fetch, conflict stripping
        // and mapping path as promotions.
        val productsParams = params.toSortedParams(customerOrderId)
        return fetchProducts(productsParams,
            requestName = "SearchServiceImpl-getSimilarProducts"
        )
            .let { ConflictRemover.stripProductConflicts(it) }
            .run { SearchResultMapper.mapProductsResponse(params, this) }
    }

    override suspend fun getRecommendedProducts(params: SearchParams.RecommendedParams): ProductsResult {
        addRequestPermissions("SearchServiceImpl-getRecommendedProducts")
        val productsParams = params.toPageParams(customerOrderId)

        val tag = "SearchServiceImpl-getRecommendedProducts"
        // Map plus gives the right-hand side priority, so an experience header already holding a
        // TAG key is overridden by this method's tag.
        val extraheaders = params.experienceHeader?.toMap().orEmpty() + mapOf("TAG" to tag)
        // Recommendations come from a separate endpoint, always with the SUMMARY view, and the
        // body is read directly without the metadata header.
        return api.getRecommendations(
            extraheaders,
            environment,
            ViewType.SUMMARY, productsParams)
            .awaitBody()
            .logResponse()
            .let { ConflictRemover.stripProductConflicts(it) }
            .run { SearchResultMapper.mapProductsResponse(params, this) }
    }

    override suspend fun getForgottenFavouriteProducts(favouriteParams: SearchParams.ForgottenFavouriteParams): ProductsResult {
        // Registers permissions without the shared policy, as getRecommendedProducts and the
        // favourites carousels do.
        addRequestPermissions("SearchServiceImpl-getForgottenFavouriteProducts")
        val optionalHeaders = favouriteParams.experienceHeader?.toMap()

        val productParams = favouriteParams.toCategoryParams(customerOrderId)
        // Forgotten favourites reuse the category parameter builder and the shared fetchProducts
        // path with optional experience headers.
        return fetchProducts(productParams, requestName = "SearchServiceImpl-getForgottenFavouriteProducts", optionalHeaders = optionalHeaders)
            .let { ConflictRemover.stripProductConflicts(it) }
            .run { SearchResultMapper.mapProductsResponse(favouriteParams, this) }
    }

    override suspend fun getTrendingProducts(params: SearchParams.SearchResult): ProductsResult {
        addRequestPermissions("SearchServiceImpl-getTrendingProducts", requestConfig)
        val productsParams = params.toSimplePageParams(customerOrderId)

        val tag = "SearchServiceImpl-getTrendingProducts"
        // Built the same way as in getRecommendedProducts: the method's own TAG value replaces any
        // TAG key that comes from the experience header.
        val extraheaders = params.experienceHeader?.toMap().orEmpty() + mapOf("TAG" to tag)
        return api.getRecommendations(
            extraheaders,
            environment,
            ViewType.SUMMARY,
            productsParams)
            .awaitBody()
            .logResponse()
            .let { ConflictRemover.stripProductConflicts(it) }
            .run { SearchResultMapper.mapProductsResponse(params, this) }
    }

    /**
     * Shared product-list fetch: it awaits the full response so it can read headers, attaches
     * personalisation to the body and logs the result before returning it.
     */
    private suspend fun fetchProducts(requestParams: Map<String, String?>,
                                      requestName: String,
                                      optionalHeaders: Map<String, String>? = null): ProductsResponse {
        val tag = "TAG" to requestName
        // Adding the pair after the optional headers means a caller-supplied TAG key is replaced
        // by requestName.
        val headers = optionalHeaders.orEmpty() + tag
        return api.getProducts(
            headers = headers,
            environment = environment,
            view = ViewType.SUMMARY,
            params = requestParams
        ).awaitResponse()
            .run {
                // Personalisation data is delivered in the "metadata" response header
                val metaDataHeader = this.headers()["metadata"]
                // A missing metadata header leaves personalisation null; otherwise the header text
                // is parsed and the parsed value, or null, is used.
                val personalisation: Personalisation? = metaDataHeader?.let(Personalisation.Companion::of)?.getValueOrNull()
                // The !! throws a NullPointerException when the response has no body; otherwise
                // the body is copied with the parsed personalisation.
                body()!!.copy(personalisation = personalisation)
            }
            .logResponse()
    }

}
