/*
 * Keeps a retail login session in a SessionStore and talks to SessionGraphQlApi to create,
 * refresh, parse and delete it. Login and refresh run one GraphQL call inside an Rx stream, retry
 * it with the configured count and delay, and check the failures the server reports. They then map
 * the response to a BasicAuthRetailSession and write it back through saveSession. The getters and
 * setters read and write the same cache fields, so whatever saveSession or updateCacheFromContext
 * stores is what later reads return.
 */
package app.auth2

import app.annotations.withBodyLogging
import app.auth.error.SessionError
import app.dispatch.DispatcherProvider
import app.oauth.OAuthService
import app.result.Box
import app.retry2.Duration
import app.retry2.retryWithDelay
import app.session7.SessionStore
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.exception.ApolloHttpException
import com.alrato.sdk.domain.core.fentaren.FentaRen
import com.alrato.sdk.graphql.NewSessionMutation
import com.alrato.sdk.graphql.RefreshSessionMutation
import com.alrato.sdk.graphql.type.SetSessionFailureType
import com.alrato.sdk.services.authentication.graph.model.RequestInput
import com.alrato.sdk.services.authentication.graph.model.SessionFailure
import com.alrato.sdk.services.authenticator.graph.model.BasicAuthRetailSession
import com.alrato.sdk.services.authenticator.graph.model.transformer.toRetailSession
import com.alrato.sdk.services.orders.model.CustomerOrderState
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxObservable
import kotlinx.coroutines.withContext
import logging.Logger
import okio.Buffer
import fentaren.toFentaRen
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class BasicAuthenticationRepository(
    private val oAuthService: OAuthService,
    private val service: SessionGraphQlApi,
    private val cache: SessionStore,
    private val defaultRetryCount: Int,
    private val defaultRetryDelayInSeconds: Int,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger
) : RetailSessionApi {

    override fun getCustomerId(): String = cache.token

    override fun getAccessToken(): String = cache.userName

    override val refreshToken: String?
        get() = cache.wcsCookies

    override val userCorrelationId: String?
        get() = cache.lineCount.takeIf { it != -1 }?.toString()

    override fun getSession(): BasicAuthRetailSession = BasicAuthRetailSession(
            accessToken = cache.accessToken,
            refreshToken = cache.refreshToken,
            customerId = cache.lineCount,
            customerOrderId = cache.orderCount,
            customerOrderState = cache.orderState,
            defaultBranchId = cache.customerName,
            expiresIn = cache.timestamp
        )

    override fun hasAccessToken(): Boolean = cache.hasAccessToken()

    override fun isSessionValid(): Boolean = cache.isActive

    override fun setAccessToken(accessToken: String?) {
        // A null token is stored as an empty string, so the cache field never holds null.
        cache.accessToken = accessToken.orEmpty()
    }

    override fun setRefreshToken(refreshToken: String) {
        cache.refreshToken = refreshToken
    }

    override fun setCacheExpiration(cacheExpiration: Long) {
        cache.timestamp = cacheExpiration
    }

    override fun setWcsCookies(wcsCookies: String) {
        cache.wcsCookies = wcsCookies
    }


    /**
     * Runs on the IO dispatcher and passes the cached access token to the OAuth service, returning
     * whatever that call gives back.
     */
    override suspend fun awaitAccessToken(): String =
        withContext(dispatcherProvider.io()){
            oAuthService.getWebViewSessionCookie(cache.accessToken)
        }


    override fun clearSession() = cache.clear()

    override fun saveSession(retailSession: BasicAuthRetailSession) {

        // Username and password overwrite the cached userName and token only when they are
        // non-null, so a session that lacks credentials keeps the stored ones. Every other field
        // is always overwritten.
        with(cache) {

            retailSession.username?.let { userName = it }
            retailSession.password?.let { token = it }

            accessToken = retailSession.accessToken
            refreshToken = retailSession.refreshToken
            lineCount = retailSession.customerId
            orderCount = retailSession.customerOrderId
            customerName = retailSession.defaultBranchId
            timestamp = retailSession.expiresIn
            orderState = retailSession.customerOrderState
        }
    }

    /**
     * The counter, count and delay passed to retryWithDelay govern repeats of the newSession call.
     * An Apollo HTTP 401 becomes UnauthorizedRequestException. The mapped session keeps the email
     * and password, so saveSession also stores them.
     */
    override fun loginObservable(email: String, password: String): Single<BasicAuthRetailSession> =
        rxObservable { send(service.newSession(email, password)) }
            .retryWithDelay(
                AtomicInteger(),
                defaultRetryCount,
                Duration(defaultRetryDelayInSeconds.toLong(), TimeUnit.SECONDS)
            )
            .doOnNext {
                // Only a failure list that maps to a locked-session error aborts the stream here.
                // Other server failures pass through and still produce a session.
                it.generateSession?.failures?.filterNotNull()
                    ?.map { it.type }
                    ?.takeIf(List<*>::isNotEmpty)
                    ?.let(::throwIfFailures)
            }
            .firstOrError()
            .onErrorResumeNext(this::checkForUnauthorizedError)
            .map { it.toRetailSession(email, password) }
            .withBodyLogging()
            .doOnSuccess(this::saveSession)

    override fun parseSession(payload: String): BasicAuthRetailSession {
        // The payload is parsed as a response to this mutation. Any reported failure is thrown as
        // a SessionError, whatever its kind, unlike the stream path that throws only locked
        // errors.
        val authorization: RefreshSessionMutation.Data = executeMutation(RefreshSessionMutation(), payload)
        authorization.generateSession?.failures
            ?.mapNotNull { it?.type }
            ?.takeIf { it.isNotEmpty() }
            ?.let { failures: List<SetSessionFailureType> ->
                throw toFailureResult(failures)
            }
        return authorization.toRetailSession()
    }

    override fun parseRefreshedSession(payload: String): BasicAuthRetailSession {
        val authorization: NewSessionMutation.Data =
            executeMutation(NewSessionMutation(), payload)
        authorization.generateSession?.failures
            ?.mapNotNull { it?.type }
            ?.takeIf { it.isNotEmpty() }
            ?.let { failures: List<SetSessionFailureType> ->
                throw toFailureResult(failures)
            }
        return authorization.toRetailSession()
     }

    override fun buildRefreshRequest(token: String): RequestInput =
        service.buildRefreshRequest(token)

    override fun buildNewSessionRequest(email: String, password: String): RequestInput =
        service.buildNewSessionRequest(email, password)

    override suspend fun fetchFentaRen(): FentaRen =
        withContext(dispatcherProvider.io()){
            val fentaRen: FentaRen = with(this){
                service.getFentaRen().toFentaRen()
            }
            // The cache is updated before the value is returned, so callers see cached ids that
            // already reflect the fetched context.
            updateCacheFromContext(fentaRen)
            return@withContext fentaRen
        }

    override suspend fun deleteSession(accessToken: String) {
        // A failed remote logout is ignored; the local session is cleared anyway.
        try {
            Box.Full(service.deleteSession(accessToken))
        } catch (e: Throwable) {
            Box.Empty(e)
        }
        logger.logDebug(repositoryName, message = "Logout success")
        clearSession()
    }

    /**
     * Follows the same retry and failure path as loginObservable, with no 401 remapping. The
     * session is mapped without credentials before it is saved.
     */
    override fun refreshSession(customerId: String): Single<BasicAuthRetailSession> =
        rxObservable { send(service.refreshSession(customerId)) }
            .retryWithDelay(
                AtomicInteger(),
                defaultRetryCount,
                Duration(defaultRetryDelayInSeconds.toLong(), TimeUnit.SECONDS)
            )
            .doOnNext {
                it.generateSession?.failures?.filterNotNull()
                    ?.map { it.type }
                    ?.takeIf(List<*>::isNotEmpty)
                    ?.let(::throwIfFailures)
            }
            .firstOrError()
            .map { it.toRetailSession() }
            .withBodyLogging()
            .doOnSuccess(this::saveSession)

    // HELPERS
    private fun isUnauthorized(throwable: Throwable): Boolean =
        throwable is ApolloHttpException && throwable.statusCode == 401

    /**
     * Feeds the raw JSON text through an Okio buffer into Apollo's parser. A response without data
     * makes the non-null assertion throw a NullPointerException.
     */
    private fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>, payload: String): D =
        mutation.parseJsonResponse(
            Buffer().writeUtf8(payload).jsonReader()
        ).data!!

    /**
     * Only an HTTP 401 is replaced, with a credentials error; any other error is re-emitted
     * unchanged.
     */
    private fun <T : Any> checkForUnauthorizedError(throwable: Throwable): Single<T> = when {
        isUnauthorized(throwable) ->
            Single.error(UnauthorizedRequestException("Invalid credentials on getNewSession"))
        else -> Single.error(throwable)
    }

    /**
     * Maps the failures to a session error and throws it only when it is a
     * [SessionError.LockedSessionError]
     */
    private fun <T : Enum<T>> throwIfFailures(serverFailures: List<T>) {
        val sessionError = toFailureResult(serverFailures)
        // Other errors are built and then discarded, so the caller carries on.
        if (sessionError is SessionError.LockedSessionError) throw sessionError
    }

    /**
     * Builds the session error for the first failure that maps to a known [SessionFailure]
     */
    private fun <T : Enum<T>> toFailureResult(serverFailures: List<T>): SessionError = serverFailures
        .map(Enum<*>::name)
        .mapNotNull(SessionFailure.Companion::of)
        .first()
        .let { SessionError.fromFailure(it) }

    private fun updateCacheFromContext(fentaRen: FentaRen) = with(cache) {
        // Each null field in the context keeps its cached value. Numeric ids go through toInt, so
        // a non-numeric id throws NumberFormatException.
        this.lineCount = fentaRen.customerId?.toInt() ?: lineCount
        this.orderCount = fentaRen.customerOrderId?.toInt() ?: orderCount
        this.customerName = fentaRen.defaultBranchId ?: customerName
        this.orderState =
            fentaRen.customerOrderState?.let(CustomerOrderState::valueOf) ?: orderState
    }

    /**
     * Used as the tag for debug logging, for example in deleteSession.
     */
    val repositoryName: String
        get() = "BasicAuthenticationRepository"

}
