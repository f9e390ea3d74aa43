/*
 * Routes every authentication call to one of two authenticators, picked once when the router is
 * built: the OAuth authenticator when the OAuth feature flag is on, otherwise the basic graph
 * authenticator. Each property and method passes straight through to that chosen instance. As a
 * result, token reads, login, logout, session and expiry calls, and the event, state and
 * expires-in flows all come from the same backend. The flag is read only at construction, so
 * changing it later does not affect a router that already exists.
 */
package app.auth

import app.auth4.AuthClient
import app.authentication.events.OAuthAuthenticator
import app.featuretoggle.FeatureToggleHelper
import app.launch.LaunchIntent
import app.network.TokenType
import authentication.GraphAuthenticator
import com.alrato.sdk.services.authentication.oauth.model.OAuthException
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.sdk.services.authenticator.model.LogoutParams
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.authenticator.model.Token
import com.alrato.sdk.services.core.client.interceptors.exceptions.SigningTokenException
import kotlinx.coroutines.flow.SharedFlow

class AuthenticatorRouter(
    featureToggleHelper: FeatureToggleHelper,
    basicAuthenticator: GraphAuthenticator,
    oAuthAuthenticator: OAuthAuthenticator
) : AuthClient {

    /**
     * Evaluated once at construction, and only the chosen authenticator is kept. Because this
     * overrides the client's own instance property, asking the router for its instance returns the
     * concrete authenticator, not the router.
     */
    override val instance: AuthClient =
        if (featureToggleHelper.isOauthFlagEnabled) oAuthAuthenticator else basicAuthenticator

    /**
     * A getter, not a stored copy, so each read asks the chosen authenticator for its current
     * token.
     */
    override val accessToken2: String get() = instance.accessToken2

    /**
     * Returns the chosen authenticator's own flow object, so collectors subscribe to that source
     * directly.
     */
    override val events: SharedFlow<AuthenticationEvent> get() = instance.events

    override val isLoggedOut: Boolean get() = instance.isLoggedOut

    /**
     * The router adds no handling, so an OAuthException or any other exception from the
     * authenticator reaches the caller unchanged. The same holds for the other delegating calls.
     */
    @Throws(OAuthException::class)
    override suspend fun loginWith(params: LaunchIntent) {
        instance.loginWith(params)
    }

    override suspend fun login(params: LoginParams) {
        instance.login(params)
    }

    override val isAuthenticated: Boolean get() = instance.isAuthenticated

    override val isTokenExpired: Boolean get() = instance.isTokenExpired

    override val states: SharedFlow<AuthenticationState> get() = instance.states

    override fun clearSession() {
        instance.clearSession()
    }

    override suspend fun fetchAccessToken(): String = instance.fetchAccessToken()

    override fun expireTokens(expireAccessToken: Boolean, expireRefreshToken: Boolean, resetExpiresIn: Boolean) {
        instance.expireTokens(expireAccessToken, expireRefreshToken, resetExpiresIn)
    }

    @Throws(OAuthException::class)
    override suspend fun loginSilently(params: LaunchIntent) {
        instance.loginSilently(params)
    }

    /**
     * The nullable result and any SigningTokenException come straight from the chosen
     * authenticator.
     */
    @Throws(SigningTokenException::class)
    override fun getSigningToken(tokenType: TokenType): Token.Cached? = instance.getSigningToken(tokenType)

    @Throws(OAuthException::class)
    override suspend fun launchFlow(flowLauncher: (LaunchIntent) -> Unit) {
        instance.launchFlow(flowLauncher)
    }

    override suspend fun logout(params: LogoutParams) {
        instance.logout(params)
    }

    override val state: AuthenticationState get() = instance.state

    override suspend fun refreshTokens() {
        instance.refreshTokens()
    }

    override fun logoutWithReason(reason: LogoutReason) {
        instance.logoutWithReason(reason)
    }

    override suspend fun refreshSession(params: LaunchIntent) {
        instance.refreshSession(params)
    }

    override fun setWcsCookies(wcsCookies: String) {
        instance.setWcsCookies(wcsCookies)
    }

    override suspend fun restoreSession() {
        instance.restoreSession()
    }

    // Routed to the same token expiry as expireTokens.
    override fun resetExpiry(expireAccessToken: Boolean, expireRefreshToken: Boolean, resetExpiresIn: Boolean) {
        instance.expireTokens(expireAccessToken, expireRefreshToken, resetExpiresIn)
    }

    override val expiresInEvents: SharedFlow<Int> get() = instance.expiresInEvents
}
