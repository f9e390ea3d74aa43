/*
 * Implements AuthRepository on top of OAuthService, a GraphQL session API and a cache object that
 * holds tokens and customer order fields. Login, registration and logout start by handing
 * parameters from the OAuth service to a caller-supplied launcher. The redirect that comes back
 * goes into fetchTokens, exchangeToken or handleOAuthResponse, which validate it through
 * resolveResult. For login and registration, the code is then swapped for tokens through a
 * callback bridged into a coroutine. Failures in these flows are rethrown as OAuthException tagged
 * with the AuthFlowStep where they happened.
 */
package app.auth3

import app.auth.oauth.AppAuthAuthorizationResponse
import app.auth.oauth.AuthCallbackHandler
import app.auth.oauth.AuthResultSource
import app.auth.oauth.EndSessionResponse
import app.auth.oauth.OAuthFailure
import app.auth.oauth.TokenSet
import app.auth2.SessionGraphQlApi
import app.auth4.CustomerOrderStore
import app.dispatch.DispatcherProvider
import app.launch.LaunchIntent as AuthParams
import app.oauth.OAuthService
import app.scanqr.ui.ScanQrCodeView
import auth.AuthFlowStep
import auth.OAuthTokens
import com.alrato.sdk.domain.core.fentaren.FentaRen
import com.alrato.sdk.services.authentication.oauth.model.OAuthException
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.sdk.services.authenticator.model.LogoutParams
import com.alrato.sdk.services.authenticator.model.RetailSession
import com.alrato.sdk.services.orders.model.CustomerOrderState
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext
import fentaren.toFentaRen

/**
 * Keeps no state of its own; every token and session field is read from and written to cache.
 */
class SessionManager(
    private val oAuthService: OAuthService,
    private val fentaRenService: SessionGraphQlApi,
    private val cache: ScanQrCodeView,
    private val dispatcherProvider: DispatcherProvider,
) : AuthRepository {

    /**
     * Registration version of fetchTokens. Validation and exchange each carry their own
     * registration step, so a failure shows which half failed.
     */
    override suspend fun exchangeToken(params: AuthParams): OAuthTokens = withContext(dispatcherProvider.io()) {
        val authResponse = validateAuthorization(params, AuthFlowStep.HANDLE_REGISTRATION_AUTHORIZATION_CODE_RESPONSE)
        exchangeAuthCode(authResponse, AuthFlowStep.EXCHANGE_REGISTRATION_AUTH_CODE_FOR_TOKENS)
    }

    /**
     * Refreshes with the cached refresh token, stores the result, then hands the observer a
     * snapshot. The order matters because getSession reads the values saveTokens just wrote. A
     * refresh failure throws before the observer is called.
     */
    override suspend fun observeSession(observer: (RetailSession) -> Unit) = withContext(dispatcherProvider.unconfined()) {
        val tokens = refreshTokens()
        saveTokens(tokens)
        observer(getSession())
    }

    override fun clearSession2() {
        cache.requestPermission()
    }

    /**
     * Only validates the logout redirect and discards the parsed EndSessionResponse, so the call
     * completes unless resolveResult throws.
     */
    override suspend fun handleOAuthResponse(params: AuthParams) {
        withContext(dispatcherProvider.io()) {
            validateEndSession(params)
        }
    }

    @Throws(OAuthException::class)
    override suspend fun startOAuthFlow(flowLauncher: (AuthParams) -> Unit) {
        // Exceptions from building the params and from the launcher itself are both wrapped with
        // the registration step.
        try {
            flowLauncher(oAuthService.getRegistrationParams())
        } catch (error: Exception) {
            throw OAuthFailure.wrap(AuthFlowStep.REQUEST_REGISTRATION_AUTHORIZATION_CODE, error)
        }
    }

    override suspend fun logout(params: LogoutParams.OAuthLogout) {
        try {
            // The cached qrCode field, which saveTokens fills from the ID token, is what the
            // logout request receives.
            params.logoutFlowLauncher(oAuthService.getLogoutParams(cache.qrCode))
        } catch (error: Exception) {
            throw OAuthFailure.wrap(AuthFlowStep.REQUEST_LOGOUT, error)
        }
    }

    override suspend fun fetchFentaRen(): FentaRen = withContext(dispatcherProvider.io()) {
        // Fetching and storing are wrapped separately but with the same step, so either failure
        // surfaces as GET_SHOPPING_CONTEXT. The context is returned only after it has been stored.
        val context = try {
            fentaRenService.getFentaRen().toFentaRen()
        } catch (error: Exception) {
            throw OAuthFailure.wrap(AuthFlowStep.GET_SHOPPING_CONTEXT, error)
        }

        try {
            storeFentaRen(context)
            context
        } catch (error: Exception) {
            throw OAuthFailure.wrap(AuthFlowStep.GET_SHOPPING_CONTEXT, error)
        }
    }

    override fun hasAccessToken(): Boolean = cache.hasAccessToken()

    override fun setWcsCookies(wcsCookies: String) {
        cache.wcsCookies = wcsCookies
    }

    /**
     * Converts the cached access token into a web-view session cookie on the IO dispatcher.
     */
    override suspend fun awaitAccessToken(): String = withContext(dispatcherProvider.io()) {
        oAuthService.getWebViewSessionCookie(cache.accessToken)
    }

    override fun clearSession() {
        cache.clear()
    }

    override val refreshToken: String? get() = cache.wcsCookies

    override fun setAccessToken(accessToken: String?) {
        // A null token is stored as an empty string, so this field is never set to null here.
        cache.accessToken = accessToken.orEmpty()
    }

    override fun setRefreshToken(refreshToken: String) {
        cache.refreshToken = refreshToken
    }

    override suspend fun saveTokens(tokens: OAuthTokens) {
        withContext(dispatcherProvider.unconfined()) {
            cache.accessToken = tokens.accessToken
            // The access token is always overwritten, but a blank refresh or ID token leaves the
            // value already in cache in place.
            if (tokens.refreshToken.isNotBlank()) {
                cache.refreshToken = tokens.refreshToken
            }
            if (tokens.idToken.isNotBlank()) {
                cache.qrCode = tokens.idToken
            }
        }
    }

    override fun refresh() {
        cache.onBypass()
    }

    override suspend fun fetchTokens(params: AuthParams): OAuthTokens =
        withContext(dispatcherProvider.io()) {
            val authResponse = validateAuthorization(params, AuthFlowStep.HANDLE_LOGIN_AUTHORIZATION_CODE_RESPONSE)
            exchangeAuthCode(authResponse, AuthFlowStep.EXCHANGE_LOGIN_AUTH_CODE_FOR_TOKENS)
        }

    /**
     * Positional arguments follow the same field mapping that saveSession writes back, so both
     * must change together.
     */
    override fun getSession(): RetailSession = RetailSession(
        cache.accessToken,
        cache.refreshToken,
        cache.qrCode,
        cache.lineCount,
        cache.orderCount,
        cache.orderState,
        cache.customerName,
    )

    /**
     * Session fields map onto cache fields with different names: idToken to qrCode, customerId to
     * lineCount, customerOrderId to orderCount and defaultBranchId to customerName.
     */
    override fun saveSession(retailSession: RetailSession) {
        cache.accessToken = retailSession.accessToken
        cache.refreshToken = retailSession.refreshToken
        cache.qrCode = retailSession.idToken
        cache.lineCount = retailSession.customerId
        cache.orderCount = retailSession.customerOrderId
        cache.orderState = retailSession.customerOrderState
        cache.customerName = retailSession.defaultBranchId
    }

    override suspend fun login(params: LoginParams.OAuthLoginParams) {
        try {
            params.loginFlowLauncher(oAuthService.getAuthParams())
        } catch (error: Exception) {
            throw OAuthFailure.wrap(AuthFlowStep.REQUEST_LOGIN_AUTHORIZATION_CODE, error)
        }
    }

    private fun toTokens(response: TokenSet): OAuthTokens = OAuthTokens(
        accessToken = response.accessToken,
        refreshToken = response.refreshToken,
        idToken = response.idToken
    )

    /**
     * Used when the callback reports neither an error nor a response.
     */
    private fun stepError(step: AuthFlowStep): OAuthException = OAuthFailure.wrap(
        step,
        IllegalArgumentException("OAuth token request returned an empty response")
    )

    private fun createCallback(
        continuation: Continuation<OAuthTokens>,
        onException: (OAuthFailure) -> OAuthException,
        onEmptyResponse: () -> OAuthException,
        onSuccess: (TokenSet) -> OAuthTokens,
    ): AuthCallbackHandler {
        // Exactly one branch resumes the continuation, and an error takes precedence over a
        // response. The handler must be invoked only once, because resuming a continuation twice
        // throws IllegalStateException.
        return AuthCallbackHandler { resp, ex ->
            when {
                ex != null -> continuation.resumeWithException(onException(ex))
                resp == null -> continuation.resumeWithException(onEmptyResponse())
                else -> continuation.resume(onSuccess(resp))
            }
        }
    }

    // Runs the validator and turns a missing intent, a reported failure or an empty response into an OAuthException.
    private fun <T, V : AuthResultSource<T>> resolveResult(
        params: AuthParams,
        step: AuthFlowStep,
        validator: (AuthParams) -> V,
    ): T {
        // Checked first, so a redirect without data fails with this message before the validator
        // runs.
        if (!params.hasIntent()) {
            throw OAuthFailure.wrap(step, IllegalArgumentException("No response data received"))
        }
        val result = validator(params)
        val response = result.responseOrNull()
        // A reported failure wins even if a response was also parsed; the response is returned
        // only when there is no failure.
        result.failure()?.let { throw it.toOAuthException(step) }
        if (response == null) {
            throw OAuthFailure.wrap(step, IllegalStateException("Response returned an empty response"))
        }
        return response
    }

    /**
     * Shared by login and registration; only the step passed in differs.
     */
    private fun validateAuthorization(
        params: AuthParams,
        step: AuthFlowStep,
    ): AppAuthAuthorizationResponse = resolveResult(params, step, oAuthService::parseAuthResponse)

    private fun validateEndSession(
        params: AuthParams,
    ): EndSessionResponse = resolveResult(
        params = params,
        step = AuthFlowStep.HANDLE_LOGOUT_RESPONSE,
        validator = oAuthService::parseLogoutResponse,
    )

    /**
     * Bridges the callback-based refresh into a suspend call, with both error and empty-response
     * cases tagged REFRESH_TOKEN.
     */
    private suspend fun refreshTokens(): OAuthTokens =
        suspendCoroutine { continuation ->
            val callback = createCallback(
                continuation,
                { ex -> ex.toOAuthException(AuthFlowStep.REFRESH_TOKEN) },
                { stepError(AuthFlowStep.REFRESH_TOKEN) },
                { resp -> toTokens(resp) }
            )
            oAuthService.performTokenRefresh(cache.refreshToken, callback)
        }

    private suspend fun exchangeAuthCode(
        authResponse: AppAuthAuthorizationResponse,
        step: AuthFlowStep,
    ): OAuthTokens = suspendCoroutine { continuation ->
        val callback = createCallback(
            continuation,
            { ex -> ex.toOAuthException(step) },
            { stepError(step) },
            { resp -> toTokens(resp) }
        )
        // The continuation is resumed only from the callback, so the coroutine stays suspended
        // until the service invokes it.
        oAuthService.handleAuthResponse(authResponse, callback)
    }

    private fun storeFentaRen(fentaRen: FentaRen) {
        val store: CustomerOrderStore = cache
        // Each null field in fentaRen keeps the value already in cache. For example, a null
        // customerId leaves lineCount unchanged, while a customerId of 42 sets it to 42.
        store.lineCount = fentaRen.customerId?.toInt() ?: cache.lineCount
        store.orderCount = fentaRen.customerOrderId?.toInt() ?: cache.orderCount
        store.customerName = fentaRen.defaultBranchId ?: cache.customerName

        // valueOf throws IllegalArgumentException for a name that is not a CustomerOrderState
        // constant, and fetchFentaRen wraps that as GET_SHOPPING_CONTEXT.
        fentaRen.customerOrderState?.let { state ->
            store.orderState = CustomerOrderState.valueOf(state)
        } ?: run { store.orderState = cache.orderState }
    }
}
