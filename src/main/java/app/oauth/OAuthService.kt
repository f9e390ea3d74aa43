package app.oauth

import app.auth.oauth.AppAuthAuthorizationResponse
import app.auth.oauth.AuthCallbackHandler
import app.auth.oauth.EndSessionAuthorizationResult
import app.auth.oauth.OAuthAuthorizationResult
import app.launch.LaunchIntent

/**
 * Service that interacts with OAuth on behalf of the application
 */
interface OAuthService {
    /**
     * Access parameters that are required to initiate the AppAuth login process with AppAuth
     */
    fun getAuthParams(): LaunchIntent
    /**
     * Parses the [OAuthAuthorizationResult] from the [LaunchIntent] that is returned from AppAuth
     */
    fun parseAuthResponse(authParams: LaunchIntent): OAuthAuthorizationResult
    /**
     * Access parameters that are required to initiate the AppAuth registration process
     */
    fun getRegistrationParams(): LaunchIntent
    /**
     * Access parameters that are required to initiate the AppAuth logout process
     */
    fun getLogoutParams(idToken: String): LaunchIntent
    /**
     * Parses the [EndSessionAuthorizationResult] from the [LaunchIntent] that is returned from AppAuth
     */
    fun parseLogoutResponse(authParams: LaunchIntent): EndSessionAuthorizationResult
    /**
     * Handles response from AppAuth authorization library that completed the authorization
     * and will now perform the api call to get the tokens
     */
    fun handleAuthResponse(authResponse: AppAuthAuthorizationResponse, requestCallback: AuthCallbackHandler)
    /**
     * Use this to obtain the new token given a refresh token.
     */
    fun performTokenRefresh(refreshToken: String, requestCallback: AuthCallbackHandler)
    /**
     * Exchanges an access token for a session cookie (JSESSIONID_TC cookie) and returns it as a string.
     */
    suspend fun getWebViewSessionCookie(accessToken: String): String
}
