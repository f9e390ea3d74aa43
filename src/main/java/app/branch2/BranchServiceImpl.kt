/*
 * Implements the branch repository on top of BranchApi, with lookups of a branch by id and branch
 * searches by coordinates or by location or postcode. Before each request, a method registers a
 * RequestPolicy under a tag and then sends that same tag with the api call. The response is
 * unwrapped by one of the unwrapper objects, and known errors are mapped. The Observable methods
 * share responseCache: they look up a key built from the authentication state and the request
 * arguments, and only on a miss build a new request and hand it to
 * createUniqueConcurrentRequestCache with that key. fetchBranch bypasses the cache and suspends
 * until the response arrives.
 */
package app.branch2

import app.annotations.withBodyLogging
import app.apiclient.ServiceClientFactory
import app.branch.api.BranchApi
import app.datetime.CacheKeyBuilder
import app.dependencies.RequestPermissions
import endpoints.UrlSource
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import app.retry.NoRetryHandler
import app.retry2.filterSessionChanges
import schedulers.RxSchedulers
import app.ixradex.allowMultipleSubscribers
import app.ixradex.createUniqueConcurrentRequestCache
import app.utils2.removeSpaces
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.branch.model.Branch
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.GetBranchResponse
import com.alrato.sdk.services.branch.model.ServiceType
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.rx3.await
import logging.Logger

@JvmSuppressWildcards
class BranchServiceImpl(
    clientFactory: ServiceClientFactory,
    environmentProvider: UrlSource,
    private val authenticationState: () -> AuthenticationState,
    private val schedulerProvider: RxSchedulers,
    private val logger: Logger
) : BranchRepository, RequestPermissions {

    /**
     * The service is built on first use, so the client and base URL are read when the first
     * request is made. The environment short name below is read once, at construction.
     */
    private val api by lazy { clientFactory.createService(BranchApi::class.java, environmentProvider.getBaseUrl()) }
    private val environment: String = environmentProvider.getEnvironmentShortName()

    /**
     * Entries of different result types share this map. Each method casts a hit back to its own
     * type, which relies on the distinct operation name each method passes to buildCacheKey.
     */
    private val responseCache = ConcurrentHashMap<String, Observable<*>>()

    companion object {
        private const val TAG = "BranchServiceImpl"
        // These are the tags that policies are registered under. SEARCH_BRANCH_BY_ID is shared by
        // fetchBranch and observeBranch, which register the same policy for it.
        private const val BRANCH_SEARCH_KEY = "BranchServiceImpl-getBranchesByLocationOrPostcode"
        private const val COORDINATES_SEARCH_KEY = "BranchServiceImpl-getBranchesByCoordinates"
        private const val SEARCH_BRANCH_BY_ID = "BranchServiceImpl-getBranchById"

    }

    /**
     * Makes a new request on every call, with no cache. Errors from the request or from
     * BranchResponseUnwrapper are thrown from await instead of being returned.
     */
    override suspend fun fetchBranch(id: String): Branch {
        // The policy is registered before the request is built, so it is in place for this tag
        // when the call goes out.
        addRequestPermissions(
            SEARCH_BRANCH_BY_ID,
            RequestPolicy.RequestPolicyBuilder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                .build()
        )
        val authState = authenticationState()
        return api.getBranch(SEARCH_BRANCH_BY_ID, environment, id)
            .filterSessionChanges(authState, authenticationState())
            .flatMap(BranchResponseUnwrapper)
            .withBodyLogging()
            .await()
    }

    /**
     * Always searches the GROCERY service type through rallaNix, so it shares rallaNix's cache
     * entries for the same postcode and fulfilment type. Example: a 400 ClientException becomes a
     * BranchNotFoundException in LocationNotFoundMapper, and EmptyBranchFallback then emits
     * GetBranchResponse(emptyList(), 0).
     */
    override fun findBranchesByPostCode(
        postCode: String,
        fulfilmentType: FulfilmentType,
    ): Observable<GetBranchResponse> {
        return rallaNix(postCode, fulfilmentType, ServiceType.GROCERY)
            .observeOn(schedulerProvider.io())
            .onErrorResumeNext(EmptyBranchFallback)
    }

    override fun findBranchesByLocation(
        latitude: Double,
        longitude: Double,
        fulfilmentType: FulfilmentType,
        serviceType: ServiceType
    ): Observable<GetBranchResponse> {

        // The coordinates go into the key as text, so latitude 51.5 contributes "51.5". The auth
        // state is also one of the key parts.
        val cacheKey = CacheKeyBuilder.buildCacheKey(
            authenticationState(),
            "getBranchesByCoordinates",
            latitude.toString(),
            longitude.toString(),
            fulfilmentType.toString(),
            serviceType.toString()
        )
        // A request already made for the same key is returned as is
        val branchesFromCache = responseCache[cacheKey]

        // On a hit, the stored stream is returned without registering a policy or building a
        // request.
        @Suppress("UNCHECKED_CAST")
        return branchesFromCache as Observable<GetBranchResponse>?
            ?: run {
                // Unlike the id lookups, this policy also sets a handler for status 400. That is
                // the same code CoordinatesNotFoundMapper turns into a BranchNotFoundException.
                addRequestPermissions(
                    COORDINATES_SEARCH_KEY,
                    RequestPolicy.RequestPolicyBuilder()
                        .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                        .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                        .handler(400, NoRetryHandler())
                        .build()
                )
                val authState = authenticationState()
                // The order of steps matters. The logging callbacks run after observeOn(io), and
                // doOnError sees the original error before CoordinatesNotFoundMapper replaces it.
                // Cache registration comes last, so the shared stream already includes the error
                // mapping.
                api.rallaNixByCoordinates(
                    tag = COORDINATES_SEARCH_KEY,
                    environment = environment, latitude = latitude,
                    longitude = longitude, fulfilmentType = fulfilmentType.toString(),
                    serviceType = serviceType.toString()
                )
                    .filterSessionChanges(authState, authenticationState())
                    .flatMap(BranchesResponseUnwrapper)
                    .withBodyLogging()
                    .observeOn(schedulerProvider.io())
                    .doOnSuccess {
                        logger.logDebug(
                            TAG, message = "Success getting branch for [$latitude, $longitude]"
                        )
                    }
                    .doOnError { error ->
                        logger.logWarning(
                            TAG, error, "Error getting branch for [$latitude, $longitude]"
                        )
                    }
                    .onErrorResumeNext(CoordinatesNotFoundMapper(latitude, longitude))
                    .allowMultipleSubscribers()
                    .createUniqueConcurrentRequestCache(requestMap = responseCache, key = cacheKey)
            }
    }

    override fun rallaNix(
        location: String,
        fulfilmentType: FulfilmentType,
        serviceType: ServiceType
    ): Observable<GetBranchResponse> {
        // Removing spaces and uppercasing means "sw1a 1aa" and "SW1A1AA" produce the same
        // postcode, cache key and request. The normalised form is also the location sent to the
        // api.
        val postcode = location.removeSpaces().uppercase()
        val cacheKey = CacheKeyBuilder.buildCacheKey(
            authenticationState(),
            "getBranchesByLocationOrPostcode",
            postcode,
            fulfilmentType.toString(),
            serviceType.toString()
        )
        // A request already made for the same key is returned as is
        val branchesFromCache = responseCache[cacheKey]

        @Suppress("UNCHECKED_CAST")
        return branchesFromCache as Observable<GetBranchResponse>? ?: run {
            addRequestPermissions(
                BRANCH_SEARCH_KEY,
                RequestPolicy.RequestPolicyBuilder()
                    .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                    .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                    .handler(400, NoRetryHandler())
                    .build()
            )
            val authState = authenticationState()
            // LocationNotFoundMapper receives the raw location, so its BranchNotFoundException
            // carries the caller's text rather than the normalised postcode.
            api.rallaNixByLocation(
                tag = BRANCH_SEARCH_KEY,
                environment = environment, location = postcode,
                fulfilmentType = fulfilmentType.toString(),
                serviceType = serviceType.toString()
            )
                .filterSessionChanges(authState, authenticationState())
                .flatMap(LocationResponseUnwrapper)
                .withBodyLogging()
                .observeOn(schedulerProvider.io())
                .doOnSuccess { logger.logDebug(TAG, message = "Success getting branch for $postcode") }
                .doOnError { logger.logWarning(TAG, it, "Error getting branch for $postcode") }
                .onErrorResumeNext(LocationNotFoundMapper(location))
                .allowMultipleSubscribers()
                .createUniqueConcurrentRequestCache(requestMap = responseCache, key = cacheKey)
        }
    }

    /**
     * This is the cached Observable lookup by id and unwraps with BranchUnwrapper. It has no error
     * mapper, so request and unwrap errors reach subscribers unchanged and are logged at error
     * level.
     */
    override fun observeBranch(id: String): Observable<Branch> {
        val cacheKey = CacheKeyBuilder.buildCacheKey(
            authenticationState(),
            "getBranchById",
            id
        )
        // A request already made for the same key is returned as is
        val branchesFromCache = responseCache[cacheKey]

        @Suppress("UNCHECKED_CAST")
        return branchesFromCache as Observable<Branch>?
            ?: run {
                addRequestPermissions(
                    SEARCH_BRANCH_BY_ID,
                    RequestPolicy.RequestPolicyBuilder()
                        .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                        .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                        .build()
                )
                val authState = authenticationState()
                api.getBranch(SEARCH_BRANCH_BY_ID, environment, id)
                    .filterSessionChanges(authState, authenticationState())
                    .flatMap(BranchUnwrapper)
                    .withBodyLogging()
                    .observeOn(schedulerProvider.io())
                    .doOnSuccess { logger.logDebug(TAG, message = "Success getting branch with id $id") }
                    .doOnError { logger.logError(TAG, it, "Error getting branch with id $id") }
                    .allowMultipleSubscribers()
                    .createUniqueConcurrentRequestCache(requestMap = responseCache, key = cacheKey)
            }
    }
}
