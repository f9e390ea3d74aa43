/*
 * Wraps an AppAuth authorization response and exposes only the token exchange request derived from
 * it.
 */
package app.auth.oauth

import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenRequest

class AppAuthAuthorizationResponse(private val appAuthorizationResponse: AuthorizationResponse) {

    /**
     * The getter builds a new request on every read; nothing is cached.
     */
    val tokenExchangeRequest: TokenRequest
        get() = appAuthorizationResponse.createTokenExchangeRequest()
}
