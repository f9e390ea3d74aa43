/*
 * Builds the cookie strings for the checkout web view. The first three are the customer id, the
 * access token and the refresh token, all taken from the current auth state. The fourth is the
 * token from the auth client, which is fetched first; if that fetch fails, the error is logged and
 * the method carries on.
 */
package app.checkout.tracking

import app.account4.AuthStateProvider
import app.auth4.AuthClient
import logging.Logger

class CheckoutCookies(
    private val getAuthState: AuthStateProvider,
    private val authenticator: AuthClient,
    private val logger: Logger
) {
    suspend fun getCheckoutCookies(): List<String> {
        // Exchange the auth token for the web view PKCE token
        val pkceToken = try {
            authenticator.fetchAccessToken()
        } catch (e: Exception) {
            logger.logError(
                "GetCheckoutCookies",
                e,
                "\uD83D\uDCA5 Failed to exchange auth token for PKCE token. Checkout might not work!!! \uD83D\uDCA5"
            )
            // With a null here the fourth entry becomes an empty string, so the list still has
            // four items.
            null
        }

        val authState = getAuthState.authenticationState
        val customerId = authState.customerId
        val accessToken = authState.accessToken
        val refreshToken = authState.refreshToken

        // The %20 is a URL-encoded space, so once decoded both token cookies read "Bearer"
        // followed by the token.
        return listOf(
            "customerId=$customerId; path=/",
            "accessToken=Bearer%20$accessToken; path=/",
            "refreshToken=Bearer%20$refreshToken; path=/",
            pkceToken ?: ""
        )
    }
}
