/*
 * Implements AuthClient for basic email-and-password sessions. Network and storage calls go to the
 * repository, and session state, streams and login notifications go to
 * authenticationEventsDelegate. Login and refresh wait on the repository's Rx calls and then pass
 * the returned session, with the state captured before the call, to the delegate. Failures are
 * logged and rethrown. Logout clears the repository first, then the delegate, and then deletes the
 * server session. The response path chooses a parser by the BodyReader kind, saves the result, and
 * logs out when a SessionError is raised.
 */
package authentication

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.rx3.await
import app.auth.error.MessageException
import app.auth.error.SessionError
import app.auth2.RetailSessionApi
import app.auth4.AuthClient
import app.launch.LaunchIntent
import app.network.TokenType
import com.alrato.sdk.services.authentication.graph.model.RequestInput
import com.alrato.sdk.services.authenticator.graph.model.BasicAuthRetailSession
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.sdk.services.authenticator.model.LogoutParams
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.authenticator.model.RetailSession
import com.alrato.sdk.services.authenticator.model.Token
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.services.core.client.interceptors.exceptions.SigningTokenException
import logging.Logger
import state.BodyReader
import java.util.concurrent.TimeoutException

class GraphAuthenticator(
    private val repository: RetailSessionApi,
    private val authenticationEventsDelegate: AuthenticationEventsDelegate,
    private val logger: Logger
) : AuthClient {
    /**
     * Backs isTokenExpired; the shown code only reads it.
     */
    private var refreshPending = false
    private val authenticationStates: SharedFlow<AuthenticationState> = authenticationEventsDelegate.getStateStream()
    private val authenticationEvents: SharedFlow<AuthenticationEvent> = authenticationEventsDelegate.getEventStream()
    /**
     * Exposed unchanged through expiresInEvents.
     */
    private val expiresIn: SharedFlow<Int> = authenticationEventsDelegate.getCustomerIdStream()
    /**
     * Returned by the instance property.
     */
    private val self: GraphAuthenticator = this

    override fun setWcsCookies(wcsCookies: String) {
        repository.setWcsCookies(wcsCookies)
    }

    override suspend fun restoreSession() {
        // When the repository returns null, the delegate is not notified and state is left as it
        // was.
        repository.fetchFentaRen()?.let(authenticationEventsDelegate::onFentaRenChanged)
    }

    override suspend fun loginSilently(params: LaunchIntent) {

    }

    override suspend fun login(params: LoginParams) {
        // Throws IllegalArgumentException for any other params type, before any request is made.
        require(params is LoginParams.BasicLoginParams) { "Basic auth login requires email and password" }
        // Captured before the request so the delegate compares against the state at the start of
        // the login, even if state changes while the request is awaited.
        val previousState = state
        try {
            // await suspends until the Rx source emits; apply makes the emitted session available
            // as this.
            repository.loginObservable(email = params.email, password = params.password).await().apply {
                applySession(
                    this,
                    previousState,
                )
            }
        } catch(error: Throwable) {
            // Logged and rethrown, so the caller still sees the failure and this class changes no
            // state.
            logFailure(error)
            throw error
        }
    }

    override suspend fun loginWith(params: LaunchIntent) {

    }

    override suspend fun refreshTokens() {
        val previousState = state
        try {
            // The refresh is keyed by the customer id of the current state, converted to a string.
            repository.refreshSession(state.customerId.toString()).await().apply {
                applySession(
                    this,
                    previousState,
                    manualLogin = false
                )
            }
        } catch(error: Throwable) {
            logFailure(error)
            throw error
        }
    }

    override suspend fun refreshSession(params: LaunchIntent) {

    }

    override suspend fun launchFlow(flowLauncher: (LaunchIntent) -> Unit) {

    }

    override val states: SharedFlow<AuthenticationState>
        get() = authenticationStates
    override val events: SharedFlow<AuthenticationEvent>
        get() = authenticationEvents

    /**
     * Read from the delegate on each access; nothing is cached here.
     */
    override val state: AuthenticationState
        get() = authenticationEventsDelegate.getCurrentState()

    override val isAuthenticated: Boolean
        get() = state.isLoggedIn()

    override val isLoggedOut: Boolean
        get() = state.isLoggedOut()

    override val isTokenExpired: Boolean
        get() = refreshPending

    override fun clearSession() {
        // Only the delegate is reset; the repository's stored session is not cleared by this call.
        authenticationEventsDelegate.restoreSession()
    }

    override val accessToken2: String
        get() = repository.refreshToken ?: ""

    override suspend fun fetchAccessToken(): String {
        return repository.awaitAccessToken()
    }

    override suspend fun logout(params: LogoutParams) {
        require(params is LogoutParams.BasicLogout) { "Basic auth logout requires logout reason" }
        // The early return keeps a repeated logout from emitting a second logout event or delete
        // request.
        if(isLoggedOut) {
            logDebug("⚠️ logout invoked but user is already logged out ⚠️")
            return
        }
        // Read before logoutWithReason clears the repository and changes the delegate's state, so
        // the delete call uses the token of the session being ended.
        val token: String = state.accessToken
        logoutWithReason(reason = params.logoutReason)
        repository.deleteSession(accessToken = token)
    }

    @Throws(SigningTokenException::class)
    override fun getSigningToken(tokenType: TokenType): Token.Cached {
        // The when is exhaustive over the three state kinds. LoggedIn and Authenticated are both
        // served from the cached tokens.
        return when(val state = state) {
            is AuthenticationState.LoggedIn, is AuthenticationState.Authenticated -> {
                cachedTokenFor(tokenType)
            }
            is AuthenticationState.LoggedOut -> {
                // Logged before throwing, so the failed lookup appears in the log even if the
                // caller handles the exception.
                logError(text = "\uD83D\uDCA5 trying to get cached token but user is logged out \uD83D\uDCA5")
                throw SigningTokenException("Logged out user")
            }
        }
    }

    val userCorrelationId: String
        get() = repository.userCorrelationId ?: ""

    private fun applySession(
        retailSession: BasicAuthRetailSession,
        previousState: AuthenticationState,
        manualLogin: Boolean = true
    ) {
        // manualLogin defaults to true for user-started logins; refreshTokens passes false.
        authenticationEventsDelegate
            .login(
                retailSession = retailSession,
                previousState = previousState,
                manualLogin = manualLogin
            )
    }

    override val expiresInEvents: SharedFlow<Int>
        get() = expiresIn

    override fun resetExpiry(
        expireAccessToken: Boolean,
        expireRefreshToken: Boolean,
        resetExpiresIn: Boolean
    ) {
        // Both expiry methods log the same three flags before delegating. resetExpiry calls the
        // delegate's expireTokens, while expireTokens calls debugExpireTokens.
        logTokenExpiry(
            expireAccessToken,
            expireRefreshToken,
            resetExpiresIn
        )
        authenticationEventsDelegate
            .expireTokens(
                expireAccessToken,
                expireRefreshToken,
                resetExpiresIn
            )
    }

    override fun expireTokens(
        expireAccessToken: Boolean,
        expireRefreshToken: Boolean,
        resetExpiresIn: Boolean
    ) {
        logTokenExpiry(
            expireAccessToken,
            expireRefreshToken,
            resetExpiresIn
        )
        authenticationEventsDelegate
            .debugExpireTokens(
                expireAccessToken,
                expireRefreshToken,
                resetExpiresIn
            )
    }

    override fun logoutWithReason(reason: LogoutReason) {
        // The repository is cleared before the delegate is told, and the log entry is written
        // last.
        repository.clearSession()
        authenticationEventsDelegate.logout(reason = reason)
        logLogout(reason)
    }

    private fun cachedTokenFor(tokenType: TokenType): Token.Cached {
        // ACCESS and ACCESS_IF_AVAILABLE both return the access token. NONE yields
        // Token.Cached(null).
        val requested: String? = when(tokenType) {
            TokenType.ACCESS, TokenType.ACCESS_IF_AVAILABLE -> state.accessToken
            TokenType.REFRESH -> state.refreshToken
            TokenType.NONE -> null
        }
        return Token.Cached(requested)
    }

    // Stores the session and notifies the delegate as a login or as a refresh
    private fun persistSession(
        retailSession: BasicAuthRetailSession,
        sessionResponse: BodyReader
    ) {
        // Captured before saving so the delegate receives the state from before this session.
        val previousState = state
        repository.saveSession(retailSession)
        // Must stay in step with selectSessionHandler: a Loaded body parsed by parseSession is
        // reported as a login, and a Failed body parsed by parseRefreshedSession is reported as a
        // refresh.
        when(sessionResponse) {
            is BodyReader.Loaded -> authenticationEventsDelegate.login(retailSession, previousState)
            is BodyReader.Failed -> authenticationEventsDelegate.refreshSession(retailSession, previousState)
        }
    }

    override val instance: GraphAuthenticator
        get() = self

    // region Logging

    private fun logDebug(text: String) {
        logger.logDebug(tag = TAG, message = text)
    }

    private fun logError(error: Throwable? = null, text: String) {
        logger.logError(tag = TAG, throwable = error, message = text)
    }

    private fun logTokenExpiry(
        expireAccessToken: Boolean,
        expireRefreshToken: Boolean,
        resetExpiresIn: Boolean,
    ) {
        // Written at verbose level, one flag per line.
        var logMessage = "\n\n Expire access token : $expireAccessToken"
        logMessage += "\n Expire refresh token : $expireRefreshToken"
        logMessage += "\n Reset expireIn to 0: $resetExpiresIn"
        logger.logVerbose(tag = TAG, message = logMessage)
    }

    private fun logLogout(reason: LogoutReason) {
        var logoutString = "\n[Logout] \n"
        logoutString += "Reason : ${reason::class.java.simpleName} \n"
        logoutString += "Was app induced : ${reason.isAppInduced}"
        // The cause line is added only when the reason carries a non-null cause.
        reason.cause?.let {
            logoutString += "\nCause : $it"
        }
        logger.logDebug(tag = TAG, message = logoutString)
    }

    private fun logFailure(error: Throwable) {
        // Timeouts get their own message so they can be told apart in the log; both branches
        // attach the throwable.
        if( error is TimeoutException) {
            logError(text = "💥 Request failed: Due to timeout 💥", error = error)
        } else {
            logError(text = "💥 Request failed 💥", error = error)
        }
    }

    // endregion

    private val currentRefreshToken: String
        get() = state.refreshToken

    // Picks the repository parser that matches the kind of session response
    private fun selectSessionHandler(sessionResponse: BodyReader)
            : (String) -> BasicAuthRetailSession = when(sessionResponse) {
        is BodyReader.Loaded -> repository::parseSession
        is BodyReader.Failed -> repository::parseRefreshedSession
    }

    /**
     * Returns null on any failure. Only a SessionError also ends the session: LockedSessionError
     * maps to LockedAccount and every other SessionError maps to NewSessionFailed. For example, a
     * Failed reader whose body parses goes through parseRefreshedSession, is saved, and is
     * reported to the delegate as a refresh.
     */
    fun newSessionFromResponse(sessionResponse: BodyReader): BasicAuthRetailSession? {
        return try {
            selectSessionHandler(
                sessionResponse = sessionResponse
            )(
                sessionResponse.readBody()
            ).apply {
                persistSession(this, sessionResponse)
            }
        } catch (error: Throwable) {
            if (error is SessionError) {
                val logoutReason = when (error) {
                    is SessionError.LockedSessionError -> LogoutReason.LockedAccount
                    else -> LogoutReason.NewSessionFailed
                }
                logoutWithReason(reason = logoutReason)
            }
            null
        }
    }

    @Throws(MessageException::class)
    fun createNewSessionToken() = Token.Remote.New(newSessionInput())

    fun createRefreshToken(): Token.Remote.Refresh {
        val input = createRefreshInput()
        // The refresh token is read from the current state at the moment of the call.
        return Token.Remote.Refresh(currentRefreshToken, input)
    }

    fun storeBasicSession(retailSession: RetailSession, manualLogin: Boolean = true) {
        // Throws IllegalArgumentException for any other RetailSession type, before anything is
        // saved.
        require(retailSession is BasicAuthRetailSession) {
            "Basic auth requires email and password"
        }
        repository.saveSession(retailSession)
        // A fresh LoggedOut is always passed as the previous state, whatever the current state is.
        authenticationEventsDelegate
            .login(retailSession, AuthenticationState.LoggedOut(), manualLogin)
    }

    // Builds the request for a new session from the stored credentials
    @Throws(MessageException::class)
    private fun newSessionInput(): RequestInput {
        // An invalid stored session fails fast with a logged error instead of building a request.
        return if(!repository.isSessionValid()) {
            logError(text = "💥 newSessionInput no stored credentials: failing 💥")
            throw MessageException("No credentials")
        } else {
            repository.buildNewSessionRequest(
                email = repository.getAccessToken(),
                password = repository.getCustomerId()
            )
        }
    }

    private fun createRefreshInput(): RequestInput {
        // The refresh request is built from the current state's customer id, converted to a
        // string.
        val customerClientId = state.customerId.toString()
        return repository.buildRefreshRequest(customerClientId)
    }

    companion object {
        /**
         * Shared tag for every log call in this class.
         */
        private const val TAG = "GraphAuthenticator"
    }
}
