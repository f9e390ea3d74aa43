/*
 * Adapts AppAuth's token callback into one callback that carries either a TokenSet or an
 * OAuthFailure.
 */
package app.auth.oauth

import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse

class AuthCallbackHandler(private val callback: (TokenSet?, OAuthFailure?) -> Unit) {
    fun onResult(response: TokenResponse?, exception: AuthorizationException?) {
        when {
            // A response wins even when an exception is also present. If both are null, the
            // callback gets (null, null). fromTokenResponse throws if the access or refresh token
            // is blank.
            response != null -> callback(TokenSet.fromTokenResponse(response), null)
            exception != null -> callback(null, OAuthFailure(exception))
            else -> callback(null, null)
        }
    }
}
