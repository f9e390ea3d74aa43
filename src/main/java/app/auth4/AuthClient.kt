/*
 * Declares the authentication contract: current status flags, shared flows of events, states and
 * expiry values, and suspend operations for login, logout, session restore and refresh, and token
 * access. Callers observe the flows for changes and use the flags for one-off checks. Exceptions
 * are declared with @Throws on the login and signing-token calls.
 */
package app.auth4

import com.alrato.sdk.services.authentication.oauth.model.OAuthException
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.sdk.services.authenticator.model.LogoutParams
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.authenticator.model.Token
import com.alrato.sdk.services.core.client.interceptors.exceptions.SigningTokenException
import kotlinx.coroutines.flow.SharedFlow
import app.launch.LaunchIntent
import app.network.TokenType

interface AuthClient {
    val instance: AuthClient
    val state: AuthenticationState
    val isAuthenticated: Boolean
    val isLoggedOut: Boolean
    val isTokenExpired: Boolean
    val expiresInEvents: SharedFlow<Int>

    val events: SharedFlow<AuthenticationEvent>
    val states: SharedFlow<AuthenticationState>

    /**
     * resetExpiry and expireTokens take the same three flags, which select the access token, the
     * refresh token and the expiry counter independently.
     */
    fun resetExpiry(
        expireAccessToken: Boolean,
        expireRefreshToken: Boolean,
        resetExpiresIn: Boolean
    )

    fun expireTokens(
        expireAccessToken: Boolean,
        expireRefreshToken: Boolean,
        resetExpiresIn: Boolean
    )

    fun clearSession()

    @Throws(OAuthException::class)
    suspend fun loginWith(params: LaunchIntent)


    @Throws(OAuthException::class)
    suspend fun loginSilently(params: LaunchIntent)

    fun setWcsCookies(wcsCookies: String)


    /**
     * Can return null rather than a token, and can throw SigningTokenException, so callers must
     * handle both outcomes.
     */
    @Throws(SigningTokenException::class)
    fun getSigningToken(tokenType: TokenType): Token.Cached?

    val accessToken2: String
    /**
     * The suspending counterpart of accessToken2, for callers that can wait for a token.
     */
    suspend fun fetchAccessToken(): String

    fun logoutWithReason(reason: LogoutReason)

    suspend fun login(params: LoginParams)
    /**
     * The implementation supplies a LaunchIntent to flowLauncher, and the caller decides how to
     * launch it.
     */
    @Throws(OAuthException::class)
    suspend fun launchFlow(flowLauncher: (LaunchIntent) -> Unit)
    suspend fun logout(params: LogoutParams)
    suspend fun restoreSession()
    suspend fun refreshSession(params: LaunchIntent)
    suspend fun refreshTokens()
}
