/*
 * Builds AppAuth intents for login, registration and logout, runs token requests, and trades an
 * access token for a web session cookie. Login and registration share one request builder and
 * differ only in the service configuration passed in, while refresh and logout always use the
 * authentication configuration. Each method creates its own AuthorizationService and disposes it
 * when done: at once when building intents, inside the callback for token requests. The cookie
 * exchange uses a lazily obtained Retrofit client instead of AppAuth.
 */
package app.oauth

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.auth.oauth.AppAuthAuthorizationResponse
import app.auth.oauth.AuthCallbackHandler
import app.auth.oauth.EndSessionAuthorizationResult
import app.auth.oauth.OAuthAuthorizationResult
import app.dependencies.RequestPermissions
import retrofit2.awaitResponse
import app.launch.LaunchIntent
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.TokenRequest
import okhttp3.Cookie
import okhttp3.HttpUrl
import dagger.Lazy
import retrofit2.Response

class OAuthServiceImpl(
    private val context: Context,
    private val clientId: String,
    private val authenticationConfiguration: AuthorizationServiceConfiguration,
    private val registrationConfiguration: AuthorizationServiceConfiguration,
    private val environmentShortName: String,
    private val tokenExchangeClient: Lazy<TokenExchangeApi>
) : RequestPermissions, OAuthService {
    /**
     * Hides the URL bar on scroll, shows the page title, and turns off the bookmark, download and
     * share controls in the browser tab that hosts the provider pages.
     */
    private fun buildCustomTabsIntent(builder: CustomTabsIntent.Builder): CustomTabsIntent {
        return builder
            .setUrlBarHidingEnabled(true)
            .setShowTitle(true)
            .setBookmarksButtonEnabled(false)
            .setDownloadButtonEnabled(false)
            .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            .build()
    }
    /**
     * Authorization-code request asking only for the openid scope, redirecting back to the app's
     * own URI scheme.
     */
    private fun buildAuthRequest(configuration: AuthorizationServiceConfiguration): AuthorizationRequest {
        return AuthorizationRequest.Builder(configuration, clientId, "code", Uri.parse("alrato://oauth/redirect"))
            .setScope("openid")
            .build()
    }
    /**
     * Refresh always targets the authentication configuration, whichever configuration issued the
     * original tokens.
     */
    private fun buildRefreshRequest(refreshToken: String): TokenRequest {
        return TokenRequest.Builder(authenticationConfiguration, clientId)
            .setGrantType("refresh_token")
            .setRefreshToken(refreshToken)
            .setScope("openid")
            .build()
    }
    /**
     * The ID token is sent as a hint for which session to end, and the browser returns to the
     * app's logout URI.
     */
    private fun buildLogoutRequest(idToken: String): EndSessionRequest {
        return EndSessionRequest.Builder(authenticationConfiguration)
            .setPostLogoutRedirectUri(Uri.parse("alrato://oauth/logout"))
            .setIdTokenHint(idToken)
            .build()
    }
    private fun buildAuthParams(configuration: AuthorizationServiceConfiguration): LaunchIntent {
        val authService = AuthorizationService(context)
        val authRequest = buildAuthRequest(configuration)
        val customTabsIntent = buildCustomTabsIntent(authService.createCustomTabsIntentBuilder())
        // Disposal runs in also, after the LaunchIntent is built, so the service is released
        // before the caller launches the intent.
        return LaunchIntent(authService.getAuthorizationRequestIntent(authRequest, customTabsIntent)).also { authService.dispose() }
    }
    private fun performRequest(request: TokenRequest, requestCallback: AuthCallbackHandler) {
        val authService = AuthorizationService(context)
        authService.performTokenRequest(request, AuthorizationService.TokenResponseCallback { response, error ->
            try {
                requestCallback.onResult(response, error)
            } finally {
                // Disposal happens inside the callback because the request is asynchronous, and
                // finally releases the service even when onResult throws.
                authService.dispose()
            }
        })
    }
    private fun getRequestUrl(response: Response<Unit>): HttpUrl {
        return response.raw().request.url
    }
    private fun handleSessionResponse(response: Response<Unit>): String {
        val url = getRequestUrl(response)
        val headers = response.headers()
        // The request URL supplies the defaults parseAll needs to resolve each Set-Cookie header's
        // domain and path.
        val cookies = Cookie.parseAll(url, headers)
        // first throws NoSuchElementException when the response sets no JSESSIONID_TC cookie.
        val jsessionIdTcCookie = cookies.first { it.name == "JSESSIONID_TC" }
        // toString yields the whole cookie in Set-Cookie form, with its attributes, not just its
        // value.
        return jsessionIdTcCookie.toString()
    }

    override fun getAuthParams(): LaunchIntent {
        return buildAuthParams(authenticationConfiguration)
    }

    override fun getRegistrationParams(): LaunchIntent {
        return buildAuthParams(registrationConfiguration)
    }

    override fun getLogoutParams(idToken: String): LaunchIntent {
        val authService = AuthorizationService(context)
        val endSessionRequest = buildLogoutRequest(idToken)
        val customTabsIntent = buildCustomTabsIntent(authService.createCustomTabsIntentBuilder())
        return LaunchIntent(authService.getEndSessionRequestIntent(endSessionRequest, customTabsIntent)).also { authService.dispose() }
    }

    override fun parseAuthResponse(authParams: LaunchIntent): OAuthAuthorizationResult {
        // The !! throws NullPointerException if the returned LaunchIntent carries no intent.
        return OAuthAuthorizationResult.fromIntent(authParams.intent!!)
    }

    override fun parseLogoutResponse(authParams: LaunchIntent): EndSessionAuthorizationResult {
        return EndSessionAuthorizationResult.fromIntent(authParams.intent!!)
    }

    override fun handleAuthResponse(authResponse: AppAuthAuthorizationResponse, requestCallback: AuthCallbackHandler) {
        performRequest(authResponse.tokenExchangeRequest, requestCallback)
    }

    override fun performTokenRefresh(refreshToken: String, requestCallback: AuthCallbackHandler) {
        performRequest(buildRefreshRequest(refreshToken), requestCallback)
    }

    override suspend fun getWebViewSessionCookie(accessToken: String): String {
        val tag = "OAuthService-getWebViewSessionCookie"
        // The request is marked as needing no token, since the access token travels in the form
        // body as subjectToken.
        addRequestPermissions(tag, RequestPolicy.RequestPolicyBuilder().auth(TokenRequirement.NO_TOKEN_REQUIRED).tokenType(
            TokenType.NONE).build())
        // Lazy.get creates the client on first use. awaitResponse also returns non-2xx responses,
        // which then fail in handleSessionResponse if the cookie is missing.
        return handleSessionResponse(tokenExchangeClient.get().exchangeToken(tag, environmentShortName, accessToken).awaitResponse())
    }
}
