/*
 * Adapts an authentication repository and a session-holding delegate to the AuthClient interface.
 * The repository performs login, logout, token fetch, exchange and storage. The delegate owns the
 * current AuthenticationState and the state and event flows, which are exposed here unchanged.
 * Entry points that receive a LaunchIntent obtain tokens and pass them to handleTokens, which
 * saves them, notifies the delegate, fetches FentaRen and then hands the repository session to the
 * delegate. Signing tokens are read from the current state and refused while logged out.
 */
package app.authentication.events

import app.auth3.AuthRepository
import app.auth4.AuthClient
import app.launch.LaunchIntent
import app.network.TokenType
import auth.OAuthTokens
import com.alrato.sdk.services.authentication.oauth.model.OAuthException
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.sdk.services.authenticator.model.LogoutParams
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.authenticator.model.RetailSession
import com.alrato.sdk.services.authenticator.model.Token
import com.alrato.sdk.services.authenticator.model.isLoggedIn as isLoggedInState
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.services.core.client.interceptors.exceptions.SigningTokenException
import kotlinx.coroutines.flow.SharedFlow
import logging.Logger

class OAuthAuthenticator(
    private val delegate: AuthenticationEventsDelegate,
    private val repository: AuthRepository,
    private val logger: Logger,
) : AuthClient {

    /**
     * These are the delegate's own flows, so subscribers see exactly what the delegate emits, with
     * no buffering or mapping added here.
     */
    override val states: SharedFlow<AuthenticationState> = delegate.states
    override val events: SharedFlow<AuthenticationEvent> = delegate.events
    override val expiresInEvents: SharedFlow<Int> = delegate.customerIds
    override val isTokenExpired = true
    override val instance: OAuthAuthenticator = this

    /**
     * Read from the delegate on every access, so each use sees the state at call time rather than
     * a snapshot.
     */
    override val state: AuthenticationState get() = delegate.currentState
    /**
     * Returns the repository's refresh token, or an empty string when it holds none.
     */
    override val accessToken2: String get() = repository.refreshToken ?: ""
    override val isAuthenticated: Boolean get() = state.isLoggedInState()
    override val isLoggedOut: Boolean get() = state.isLoggedOut()
    val isUserLoggedOut: Boolean get() = state.isLoggedOut()

    // LOGIN / REGISTRATION -------------------------------------------------------------------

    override suspend fun fetchAccessToken(): String = repository.awaitAccessToken()

    override suspend fun login(params: LoginParams) {
        logger.logDebug("OAuthAuthenticator", message = "Launching login flow")
        // Any other LoginParams subtype throws IllegalArgumentException before the repository is
        // called.
        require(params is LoginParams.OAuthLoginParams) { "OAuth login requires params of type OAuthLoginParams" }
        repository.login(params)
    }

    /**
     * Refreshes the session and reports the refreshed session against the state from before the refresh.
     */
    override suspend fun refreshTokens() {
        // Captured once, before observeSession runs, so each session the callback receives is
        // reported against this same earlier state.
        val oldState =
            state
        repository.observeSession { refreshSession ->
            updateDelegateSession(refreshSession, oldState)
        }
    }

    override fun logoutWithReason(reason: LogoutReason) {
        // Skips clearing, closing and logging when the state already reports logged out.
        if (!isUserLoggedOut) {
            logger.logDebug("OAuthAuthenticator", message = "Logging out locally. Reason: $reason")
            repository.clearSession()
            delegate.closeSession(reason)

            logLogout(reason)
        }
    }

    override suspend fun logout(params: LogoutParams) {
        logger.logDebug("OAuthAuthenticator", message = "Launching logout flow")
        // Any other LogoutParams subtype throws IllegalArgumentException before the repository is
        // called.
        require(params is LogoutParams.OAuthLogout) { "OAuth logout requires params of type OAuthLogoutParams" }
        repository.logout(params)
    }

    override suspend fun loginWith(params: LaunchIntent) {
        logger.logDebug("OAuthAuthenticator", message = "Finishing login flow")
        // Fetched tokens take the shared handleTokens path, which can throw OAuthException after
        // logging the user out.
        repository.fetchTokens(params)
            .let { tokens ->
                handleTokens(tokens)
            }
    }

    override suspend fun loginSilently(params: LaunchIntent) {
        logger.logDebug("OAuthAuthenticator", message = "Finishing logout flow")
        // The stored session is cleared before the response in params is handled.
        repository.clearSession2()
        repository.handleOAuthResponse(params)
    }

    override suspend fun refreshSession(params: LaunchIntent) {
        logger.logDebug("OAuthAuthenticator", message = "Proceeding with registration flow")
        // Exchanged tokens go through the same handleTokens path as loginWith.
        repository.exchangeToken(params)
            .let { tokens ->
                handleTokens(tokens)
            }
    }

    override suspend fun launchFlow(flowLauncher: (LaunchIntent) -> Unit) {
        logger.logDebug("OAuthAuthenticator", message = "Launching registration flow")
        repository.startOAuthFlow(flowLauncher)
    }

    override fun setWcsCookies(wcsCookies: String) {
        repository.setWcsCookies(wcsCookies)
    }

    override suspend fun restoreSession() {
        // The delegate is told only when the repository returns a non-null value; null leaves the
        // delegate untouched.
        repository.fetchFentaRen()
            ?.let(delegate::onFentaRenChanged)
    }

    override fun clearSession() {
        clearRepositorySession()
        // The delegate re-checks its session only after the repository step has run.
        delegate.checkSession()
    }

    // TOKENS ---------------------------------------------------------------------------------

    override fun getSigningToken(tokenType: TokenType): Token.Cached {
        // Authenticated and LoggedIn both build a cached token from the current state; only
        // LoggedOut fails.
        return when (state) {
            is AuthenticationState.Authenticated, is AuthenticationState.LoggedIn -> buildCachedToken(tokenType)
            is AuthenticationState.LoggedOut -> {
                logger.logError(
                    message = "💥 trying to get cached token but user is logged out 💥",
                )

                // Callers asking for a signing token while logged out must handle
                // SigningTokenException.
                throw SigningTokenException("Logged out user")
            }
        }
    }

    override fun expireTokens(
        expireAccessToken: Boolean,
        expireRefreshToken: Boolean,
        resetExpiresIn: Boolean,
    ) {
        // resetExpiresIn is only logged; the delegate receives just the two expiry flags.
        logExpireFlags(expireAccessToken, expireRefreshToken, resetExpiresIn)
        delegate.expireTokens(expireAccessToken, expireRefreshToken)
    }

    override fun resetExpiry(
        expireAccessToken: Boolean,
        expireRefreshToken: Boolean,
        resetExpiresIn: Boolean,
    ) {
        logExpireFlags(expireAccessToken, expireRefreshToken, resetExpiresIn)
        // Same flags and logging as expireTokens, but routed to the delegate's debugExpireTokens.
        delegate.debugExpireTokens(expireAccessToken, expireRefreshToken)
    }

    // PRIVATE --------------------------------------------------------------------------------

    private fun logExpireFlags(
        expireAccessToken: Boolean,
        expireRefreshToken: Boolean,
        resetExpiresIn: Boolean,
    ) {
        (
            "\n\n Expire access token : $expireAccessToken" +
                "\n Expire refresh token : $expireRefreshToken" +
                "\n Reset expireIn to 0 (UNUSED): $resetExpiresIn"
        ).also { message ->
            logger.logVerbose("OAuthAuthenticator", message = message)
        }
    }

    private fun logLogout(reason: LogoutReason) {
        (
            "\n[Logout] \n" +
                "Reason : ${reason.javaClass.simpleName} \n" +
                "Was app induced : ${reason.isAppInduced}"
        ).also { message ->
            reason.cause?.let {
                // Builds an extended message when a cause exists; a null cause leaves this null,
                // so the log call falls back to the plain message.
                message + "\n" + "Cause : $it"
            }.also {
                logger.logDebug("OAuthAuthenticator", message = it ?: message)
            }
        }
    }

    private fun updateDelegateSession(
        session: RetailSession,
        previousState: AuthenticationState,
    ) {
        delegate.refreshSession(session, previousState)
    }

    private fun updateSession(
        session: RetailSession,
        previousState: AuthenticationState,
    ) {
        // Every session reaching the delegate through handleTokens is flagged as a manual login.
        delegate.loginWithSession(
            session,
            previousState,
            manualLogin = true,
        )
    }

    private fun buildCachedToken(tokenType: TokenType): Token.Cached {
        // NONE yields Token.Cached(null); both ACCESS variants read state.accessToken; REFRESH in
        // a LoggedIn state yields Token.Cached(state.refreshToken).
        val token = when (tokenType) {
            TokenType.NONE -> null
            TokenType.ACCESS, TokenType.ACCESS_IF_AVAILABLE -> state.accessToken
            TokenType.REFRESH -> state.refreshToken
        }

        return Token.Cached(token)
    }

    private suspend fun handleTokens(tokens: OAuthTokens) {
        // Tokens are stored and given to the delegate before the FentaRen fetch. An OAuthException
        // from that fetch logs out with InvalidFentaRen and is rethrown, so updateSession is never
        // reached.
        repository.saveTokens(tokens)
        delegate.onNewAuthTokens(tokens)

        try {
            repository.fetchFentaRen()
        } catch (exception: OAuthException) {
            logoutWithReason(LogoutReason.InvalidFentaRen)
            throw exception
        }

        // Read after onNewAuthTokens, so it includes any state change the delegate made when
        // receiving the tokens.
        val previousState = state
        updateSession(repository.getSession(), previousState)
    }

    private fun clearRepositorySession() {
        repository.refresh()
    }
}
