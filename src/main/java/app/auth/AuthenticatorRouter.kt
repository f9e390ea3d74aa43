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
import flow.HotFlow

/**
 * Routes every AuthClient call to a single delegate, so the two authenticators never share state
 * through this class.
 */
class AuthenticatorRouter(
    featureToggleHelper: FeatureToggleHelper,
    basicAuthenticator: GraphAuthenticator,
    oAuthAuthenticator: OAuthAuthenticator
) : AuthClient {

    /**
     * Evaluated once at construction. Changing the OAuth toggle later does not switch this
     * instance; a new router must be built.
     */
    override val delegate: AuthClient =
        if (featureToggleHelper.isOauthFlagEnabled()) oAuthAuthenticator else basicAuthenticator

    /**
     * May be null. Whatever the delegate returns is passed through unchanged.
     */
    override fun getToken(): String? = delegate.getToken()

    override fun authenticationEvents(): HotFlow<AuthenticationEvent> = delegate.authenticationEvents()

    override fun isLoggedIn(): Boolean = delegate.isLoggedIn()

    @Throws(OAuthException::class)
    override suspend fun handleLaunchIntent(params: LaunchIntent) {
        delegate.handleLaunchIntent(params)
    }

    override suspend fun login(params: LoginParams) {
        delegate.login(params)
    }

    override fun isAuthenticated(): Boolean = delegate.isAuthenticated()

    override fun hasValidSession(): Boolean = delegate.hasValidSession()

    override fun authenticationStates(): HotFlow<AuthenticationState> = delegate.authenticationStates()

    override fun clearSession() {
        delegate.clearSession()
    }

    override suspend fun fetchToken(): String? = delegate.fetchToken()

    override fun expireTokens(expireAccessToken: Boolean, expireRefreshToken: Boolean, resetExpiresIn: Boolean) {
        delegate.expireTokens(expireAccessToken, expireRefreshToken, resetExpiresIn)
    }

    @Throws(OAuthException::class)
    override suspend fun resumeLaunchIntent(params: LaunchIntent) {
        delegate.resumeLaunchIntent(params)
    }

    /**
     * SigningTokenException from the delegate propagates to the caller. No fallback token is
     * produced.
     */
    @Throws(SigningTokenException::class)
    override fun getCachedToken(tokenType: TokenType): Token.Cached = delegate.getCachedToken(tokenType)

    @Throws(OAuthException::class)
    override suspend fun launchFlow(flowLauncher: (LaunchIntent) -> Unit) {
        delegate.launchFlow(flowLauncher)
    }

    override suspend fun logout(params: LogoutParams) {
        delegate.logout(params)
    }

    /**
     * Synchronous snapshot. Callers that need later changes should collect authenticationStates
     * instead.
     */
    override fun currentAuthenticationState(): AuthenticationState = delegate.currentAuthenticationState()

    override suspend fun refreshSession() {
        delegate.refreshSession()
    }

    override fun forceLogout(reason: LogoutReason) {
        delegate.forceLogout(reason)
    }

    override suspend fun finishLaunchIntent(params: LaunchIntent) {
        delegate.finishLaunchIntent(params)
    }

    override fun setWcsCookies(wcsCookies: String) {
        delegate.setWcsCookies(wcsCookies)
    }

    override suspend fun restoreSession() {
        delegate.restoreSession()
    }

    // Routed to the same token expiry as expireTokens.
    override fun markTokensExpired(expireAccessToken: Boolean, expireRefreshToken: Boolean, resetExpiresIn: Boolean) {
        delegate.expireTokens(expireAccessToken, expireRefreshToken, resetExpiresIn)
    }

    /**
     * Forwarded unchanged. This router adds no counting of its own.
     */
    override fun countFlow(): HotFlow<Int> = delegate.countFlow()
}
